/*
 * Wraps a reply listing CarModel entries, with only a status code beside them.
 */
package com.prireto.datamodels.cars;

import java.util.List;

public class CarModelsResponse {
    private int statusCode;
    private List<CarModel> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<CarModel> getData() {
        return data;
    }
}
