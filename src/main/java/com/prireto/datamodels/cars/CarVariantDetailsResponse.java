/*
 * The server's envelope for one car variant: the statusCode that callers check, and the variant's
 * details.
 */
package com.prireto.datamodels.cars;

public class CarVariantDetailsResponse {
    private int statusCode;
    private CarVariantDetails details;

    public int getStatusCode() {
        return statusCode;
    }

    public CarVariantDetails getDetails() {
        return details;
    }
}
