/*
 * A key and its list of attribute pairs. Gson fills both fields, and either stays null when the
 * reply omits it.
 */
package com.prireto.datamodels.cars;

import java.util.List;

/**
 * A group of attributes under a key heading; a group without a key is an ad slot.
 */
public class CarVariantAttributes {
    private String key;
    private List<CarVariantAttribute> items;

    public String getKey() {
        return key;
    }

    public List<CarVariantAttribute> getItems() {
        return items;
    }
}
