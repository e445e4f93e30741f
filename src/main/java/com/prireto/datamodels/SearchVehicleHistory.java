/*
 * Adds an owner name to a registration search history row. The name stays null until it is set.
 */
package com.prireto.datamodels;

/**
 * One row of the vehicle search history. A null registration number marks a placeholder row.
 */
public class SearchVehicleHistory extends RegistrationSearchHistory {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
