/*
 * Holds a traffic sign's name and the URL of its image.
 */
package com.prireto.datamodels;

public class TrafficSign {
    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
