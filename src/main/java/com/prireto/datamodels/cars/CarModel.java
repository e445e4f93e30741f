/*
 * Holds a car model with everything a list row or the detail view may need. That covers names, a
 * single image URL and an images array, BS6 and discontinued flags, a price string, colours and
 * variants.
 */
package com.prireto.datamodels.cars;

import java.io.Serializable;
import java.util.List;

/**
 * A model as listed and as detailed; a model without a name is an ad slot in the list.
 */
public class CarModel implements Serializable {
    private int id;
    private String carModelName;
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
    private List<CarColor> colors;
    private List<CarVariant> variants;

    public int getId() {
        return id;
    }

    public String getCarModelName() {
        return carModelName;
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

    public List<CarColor> getColors() {
        return colors;
    }

    public List<CarVariant> getVariants() {
        return variants;
    }
}
