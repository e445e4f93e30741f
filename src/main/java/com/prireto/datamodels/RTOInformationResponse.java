/*
 * Wraps the RTO reply: status code, message and, in details, the offices grouped by state.
 */
package com.prireto.datamodels;

import java.util.List;

public class RTOInformationResponse {
    private int statusCode;
    private String statusMessage;
    private List<RTOInformation> details;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<RTOInformation> getDetails() {
        return details;
    }
}
