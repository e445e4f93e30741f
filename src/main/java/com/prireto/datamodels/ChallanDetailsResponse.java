/*
 * Wraps a challan lookup reply: status code, message and the challan list. It is Serializable
 * together with ChallanDetails, so the whole reply can be serialized.
 */
package com.prireto.datamodels;

import java.io.Serializable;
import java.util.List;

public class ChallanDetailsResponse implements Serializable {
    private int statusCode;
    private String statusMessage;
    private List<ChallanDetails> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<ChallanDetails> getData() {
        return data;
    }
}
