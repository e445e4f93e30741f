/*
 * Converts a JSON response into a TrafficSignResponse with Gson before passing it on, and passes
 * errors through to the wrapped typed handler untouched.
 */
package com.prireto.handlers.response;

import com.prireto.datamodels.TrafficSignResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class TrafficSignsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<TrafficSignResponse> responseHandler;

    public TrafficSignsResponseHandler(TaskHandler.ResponseHandler<TrafficSignResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        // The wrapped onResponse runs inside this try, so an exception it throws also ends up in
        // its own onError, alongside Gson parse failures.
        try {
            TrafficSignResponse detailsResponse = new Gson().fromJson(response.toString(), TrafficSignResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {
            responseHandler.onError(ex.toString());
        }
    }

}
