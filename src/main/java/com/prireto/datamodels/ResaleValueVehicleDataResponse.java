/*
 * Wraps a reply listing ResaleValueVehicleData options for the resale-value form, with status code
 * and message.
 */
package com.prireto.datamodels;

import java.util.List;

public class ResaleValueVehicleDataResponse {
    private int statusCode;
    private String statusMessage;
    private List<ResaleValueVehicleData> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<ResaleValueVehicleData> getData() {
        return data;
    }
}
