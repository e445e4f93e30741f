/*
 * Wraps a reply listing BikeBrand entries; it has a status code but no message.
 */
package com.prireto.datamodels.bikes;

import java.util.List;

public class BikeBrandsResponse {
    private int statusCode;
    private List<BikeBrand> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<BikeBrand> getData() {
        return data;
    }
}
