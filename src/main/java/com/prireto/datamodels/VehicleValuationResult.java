/*
 * Groups what a valuation was made for, one ResaleValueVehicleData per form step, with the
 * resulting price ranges.
 */
package com.prireto.datamodels;

import java.io.Serializable;
import java.util.List;

/**
 * The selections the valuation was made for and its price range per condition.
 */
public class VehicleValuationResult implements Serializable {
    /**
     * Every selection uses the same option type, and which of its fields are set depends on the
     * reply.
     */
    private ResaleValueVehicleData selectedBrand;
    private ResaleValueVehicleData selectedModel;
    private ResaleValueVehicleData selectedYear;
    private ResaleValueVehicleData selectedVariant;
    private ResaleValueVehicleData selectedKmDriven;
    /**
     * Holds one VehicleValuationData per condition. Their order and completeness are not checked
     * here.
     */
    private List<VehicleValuationData> priceValuations;

    public ResaleValueVehicleData getSelectedBrand() {
        return selectedBrand;
    }

    public ResaleValueVehicleData getSelectedModel() {
        return selectedModel;
    }

    public ResaleValueVehicleData getSelectedYear() {
        return selectedYear;
    }

    public ResaleValueVehicleData getSelectedVariant() {
        return selectedVariant;
    }

    public ResaleValueVehicleData getSelectedKmDriven() {
        return selectedKmDriven;
    }

    public List<VehicleValuationData> getPriceValuations() {
        return priceValuations;
    }
}
