/*
 * Wraps a reply listing TrafficSign entries, with its status code and message.
 */
package com.prireto.datamodels;

import java.util.List;

public class TrafficSignResponse {
    private int statusCode;
    private String statusMessage;
    private List<TrafficSign> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<TrafficSign> getData() {
        return data;
    }
}
