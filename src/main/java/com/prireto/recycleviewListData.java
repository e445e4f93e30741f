/*
 * Mutable pair of a description string and an integer image id, each read and replaced through its
 * own getter and setter.
 */
package com.prireto;

public class recycleviewListData {
    private String description;
    private int imgId;

    public recycleviewListData(String description, int imgId) {
        this.description = description;
        this.imgId = imgId;
    }

    public String getDescription() {
        return description;
    }

    public int getImgId() {
        return imgId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
