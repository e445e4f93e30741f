/*
 * Wraps a vehicle lookup reply: status code, message and VehicleDetails, all three Serializable
 * together.
 */
package com.prireto.datamodels;

import java.io.Serializable;

public class VehicleDetailsResponse implements Serializable {
    private int statusCode;
    private String statusMessage;
    private VehicleDetails details;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public VehicleDetails getDetails() {
        return details;
    }
}
