/*
 * The overview, specifications and features tabs of one car variant. Gson fills these three lists
 * from the details object of the reply to TaskHandler.fetchCarVariantDetails.
 */
package com.prireto.datamodels.cars;

import java.util.List;

/**
 * A variant's three tabs, each a list of attribute groups.
 */
public class CarVariantDetails {
    private List<CarVariantAttributes> overview;
    private List<CarVariantAttributes> specifications;
    private List<CarVariantAttributes> features;

    public List<CarVariantAttributes> getOverview() {
        return overview;
    }

    public List<CarVariantAttributes> getSpecifications() {
        return specifications;
    }

    public List<CarVariantAttributes> getFeatures() {
        return features;
    }
}
