/*
 * Holds a fuel-price city's id, name and state. It has only getters, so its values come from
 * whatever fills the object.
 */
package com.prireto.datamodels;

import java.io.Serializable;

/** One city with fuel prices; it travels back to home in an extra. */
public class FuelCity implements Serializable {
    private int id;
    private String cityName;
    private String stateName;

    public int getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }
}
