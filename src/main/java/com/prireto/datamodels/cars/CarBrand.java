/*
 * Holds a car brand's id, name and image URL, and is Serializable so it can be passed on whole.
 */
package com.prireto.datamodels.cars;

import java.io.Serializable;

public class CarBrand implements Serializable {
    private int id;
    private String brandName;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
