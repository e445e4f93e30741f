/*
 * Wraps the valuation reply's status code and its VehicleValuationResult. Unlike most replies
 * here, it has no status message field.
 */
package com.prireto.datamodels;

import java.io.Serializable;

/**
 * The valuation reply; it travels to the result screen as an intent extra, so it and all it holds
 * are Serializable.
 */
public class VehicleValuationDataResponse implements Serializable {
    private int statusCode;
    private VehicleValuationResult data;

    public int getStatusCode() {
        return statusCode;
    }

    public VehicleValuationResult getData() {
        return data;
    }
}
