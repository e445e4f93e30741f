/*
 * Wraps one CarModel's details with a status code and no message.
 */
package com.prireto.datamodels.cars;

public class CarModelDetailsResponse {
    private int statusCode;
    private CarModel details;

    public int getStatusCode() {
        return statusCode;
    }

    public CarModel getDetails() {
        return details;
    }
}
