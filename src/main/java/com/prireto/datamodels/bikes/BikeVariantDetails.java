/*
 * Holds a variant's overview, specifications and features. Each is a list of attribute groups that
 * may include keyless ad slots.
 */
package com.prireto.datamodels.bikes;

import java.util.List;

/**
 * A variant's three tabs, each a list of attribute groups.
 */
public class BikeVariantDetails {
    private List<BikeVariantAttributes> overview;
    private List<BikeVariantAttributes> specifications;
    private List<BikeVariantAttributes> features;

    public List<BikeVariantAttributes> getOverview() {
        return overview;
    }

    public List<BikeVariantAttributes> getSpecifications() {
        return specifications;
    }

    public List<BikeVariantAttributes> getFeatures() {
        return features;
    }
}
