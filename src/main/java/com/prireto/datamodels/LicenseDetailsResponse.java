/*
 * Pairs a licence reply's status code and message with its LicenseDetails.
 */
package com.prireto.datamodels;

import java.io.Serializable;

/**
 * The server's reply to a licence lookup, also the shape cached and passed to the details screen.
 */
public class LicenseDetailsResponse implements Serializable {
    private int statusCode;
    private String statusMessage;
    private LicenseDetails details;

    /**
     * Unlike the other reply types, this one can be built in code. The values are stored as given
     * with no check, so details may be null.
     */
    public LicenseDetailsResponse(int statusCode, String statusMessage, LicenseDetails details) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.details = details;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public LicenseDetails getDetails() {
        return details;
    }
}
