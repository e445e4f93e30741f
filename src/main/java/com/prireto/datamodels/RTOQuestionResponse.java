/*
 * Wraps a reply listing RTOQuestion entries, along with its status code and message.
 */
package com.prireto.datamodels;

import java.util.List;

public class RTOQuestionResponse {
    private int statusCode;
    private String statusMessage;
    private List<RTOQuestion> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<RTOQuestion> getData() {
        return data;
    }
}
