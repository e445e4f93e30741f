/*
 * Wraps one BikeVariantDetails with a status code and no message.
 */
package com.prireto.datamodels.bikes;

public class BikeVariantDetailsResponse {
    private int statusCode;
    private BikeVariantDetails details;

    public int getStatusCode() {
        return statusCode;
    }

    public BikeVariantDetails getDetails() {
        return details;
    }
}
