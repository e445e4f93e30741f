/*
 * Groups BikeVariantAttribute pairs under one heading key, for a tab of BikeVariantDetails.
 */
package com.prireto.datamodels.bikes;

import java.util.List;

/**
 * A group of attributes under a key heading; a group without a key is an ad slot.
 */
public class BikeVariantAttributes {
    private String key;
    private List<BikeVariantAttribute> items;

    public String getKey() {
        return key;
    }

    public List<BikeVariantAttribute> getItems() {
        return items;
    }
}
