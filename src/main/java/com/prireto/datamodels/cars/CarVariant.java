/*
 * Holds one car variant's id, name, price, transmission type, fuel type and engine displacement.
 * Every field but id is a string kept as received, so any numeric use needs parsing.
 */
package com.prireto.datamodels.cars;

import java.io.Serializable;

public class CarVariant implements Serializable {
    private int id;
    private String variantName;
    private String variantPrice;
    private String transmissionType;
    private String fuelType;
    private String engineDisplacement;

    public int getId() {
        return id;
    }

    public String getVariantName() {
        return variantName;
    }

    public String getVariantPrice() {
        return variantPrice;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getEngineDisplacement() {
        return engineDisplacement;
    }
}
