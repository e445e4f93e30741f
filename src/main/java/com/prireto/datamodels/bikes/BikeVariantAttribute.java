/*
 * Holds one name and value pair shown under an attribute group.
 */
package com.prireto.datamodels.bikes;

public class BikeVariantAttribute {
    private String attrName;
    private String attrValue;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }
}
