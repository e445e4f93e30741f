/*
 * A name and value pair of strings, filled by Gson from the variant reply.
 */
package com.prireto.datamodels.cars;

public class CarVariantAttribute {
    private String attrName;
    private String attrValue;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }
}
