/*
 * Pairs a colour's display name with its background value. A two-tone value needs splitting on "/"
 * before use.
 */
package com.prireto.datamodels.cars;

import java.io.Serializable;

/**
 * backgroundName is a hex colour without "#", or two joined by "/".
 */
public class CarColor implements Serializable {
    private String colorName;
    private String backgroundName;

    public String getColorName() {
        return colorName;
    }

    public String getBackgroundName() {
        return backgroundName;
    }
}
