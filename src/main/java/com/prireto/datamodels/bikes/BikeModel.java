/*
 * Holds a bike model with everything a list row or the detail view may need. That covers names, a
 * single image URL and an images array, BS6 and discontinued flags, a price string, colours and
 * variants.
 */
package com.prireto.datamodels.bikes;

import java.io.Serializable;
import java.util.List;

/**
 * A model as listed and as detailed; a model without a name is an ad slot in the list.
 */
public class BikeModel implements Serializable {
    private int id;
    private String bikeModelName;
    private String brandName;
    private String imageUrl;
    private String[] images;
    /**
     * The boolean fields keep their is prefix and read false when never filled.
     */
    private boolean isBS6Compliant;
    private boolean isDiscontinued;
    /**
     * exShowroomPrice is text as received, not a number.
     */
    private String exShowroomPrice;
    private List<BikeColor> colors;
    private List<BikeVariant> variants;

    public int getId() {
        return id;
    }

    public String getBikeModelName() {
        return bikeModelName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String[] getImages() {
        return images;
    }

    public boolean isBS6Compliant() {
        return isBS6Compliant;
    }

    public boolean isDiscontinued() {
        return isDiscontinued;
    }

    public String getExShowroomPrice() {
        return exShowroomPrice;
    }

    public List<BikeColor> getColors() {
        return colors;
    }

    public List<BikeVariant> getVariants() {
        return variants;
    }
}
