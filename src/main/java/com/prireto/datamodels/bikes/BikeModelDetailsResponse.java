/*
 * Wraps one BikeModel's details with a status code and no message.
 */
package com.prireto.datamodels.bikes;

public class BikeModelDetailsResponse {
    private int statusCode;
    private BikeModel details;

    public int getStatusCode() {
        return statusCode;
    }

    public BikeModel getDetails() {
        return details;
    }
}
