/*
 * Wraps a reply listing BikeModel entries, with only a status code beside them.
 */
package com.prireto.datamodels.bikes;

import java.util.List;

public class BikeModelsResponse {
    private int statusCode;
    private List<BikeModel> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<BikeModel> getData() {
        return data;
    }
}
