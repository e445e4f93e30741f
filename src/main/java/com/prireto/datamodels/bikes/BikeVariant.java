/*
 * Holds one bike variant's id, name, price and headline specs: maximum power, kerb weight and
 * engine displacement. Every field but id is a string kept as received, so any numeric use needs
 * parsing.
 */
package com.prireto.datamodels.bikes;

import java.io.Serializable;

public class BikeVariant implements Serializable {
    private int id;
    private String variantName;
    private String variantPrice;
    private String maxPower;
    private String kerbWeight;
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

    public String getMaxPower() {
        return maxPower;
    }

    public String getKerbWeight() {
        return kerbWeight;
    }

    public String getEngineDisplacement() {
        return engineDisplacement;
    }
}
