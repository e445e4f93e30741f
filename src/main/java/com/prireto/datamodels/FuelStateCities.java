/*
 * Groups FuelCity entries under a state name.
 */
package com.prireto.datamodels;

import java.util.ArrayList;
import java.util.List;

/** A state and its fuel-price cities. */
public class FuelStateCities {
    private String name;
    private List<FuelCity> cityList;

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show here.
     */
    public FuelStateCities(String name, ArrayList<FuelCity> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public List<FuelCity> getCityList() {
        return cityList;
    }
}
