/*
 * One class serves every option kind, so an instance may have only some fields set. Unset ids read
 * 0 and unset names read null. It is Serializable because VehicleValuationResult holds these as
 * its selections.
 */
package com.prireto.datamodels;

import java.io.Serializable;

/**
 * One option of the resale-value form (a brand, model, year, variant or km range), also used for
 * the selections the valuation reply echoes back.
 */
public class ResaleValueVehicleData implements Serializable {
    private String vehicleType;
    private int brandId;
    private String brandName;
    private int modelId;
    private String modelName;
    private String year;
    private int variantId;
    private String variantName;
    private String kmDriven;

    public ResaleValueVehicleData() {
    }

    /**
     * Builds a km-range option. Only kmDriven is set, so every id reads 0 and every name is null.
     */
    public ResaleValueVehicleData(String kmDriven) {
        this.kmDriven = kmDriven;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getYear() {
        return year;
    }

    public int getVariantId() {
        return variantId;
    }

    public String getVariantName() {
        return variantName;
    }

    public String getKmDriven() {
        return kmDriven;
    }
}
