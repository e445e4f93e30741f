/*
 * Wraps the fuel city reply: status code, message and the cities grouped by state as
 * FuelStateCities.
 */
package com.prireto.datamodels;

import java.util.List;

public class FuelCityResponse {
    private int statusCode;
    private String statusMessage;
    private List<FuelStateCities> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<FuelStateCities> getData() {
        return data;
    }
}
