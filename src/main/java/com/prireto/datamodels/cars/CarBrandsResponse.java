/*
 * Wraps a reply listing CarBrand entries; it has a status code but no message.
 */
package com.prireto.datamodels.cars;

import java.util.List;

public class CarBrandsResponse {
    private int statusCode;
    private List<CarBrand> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<CarBrand> getData() {
        return data;
    }
}
