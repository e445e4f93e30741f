/*
 * Holds one condition's price range as the int bounds minValue and maxValue, with the condition
 * kept as a plain string.
 */
package com.prireto.datamodels;

import java.io.Serializable;

/**
 * The price range for one condition: FAIR, GOOD, VERY_GOOD or EXCELLENT.
 */
public class VehicleValuationData implements Serializable {
    private String condition;
    private int minValue;
    private int maxValue;

    public String getCondition() {
        return condition;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }
}
