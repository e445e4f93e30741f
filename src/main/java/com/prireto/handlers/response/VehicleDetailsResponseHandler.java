/*
 * Passes both the JSONObject and error strings straight to a wrapped JSONObject handler, with no
 * model mapping.
 */
package com.prireto.handlers.response;

import com.prireto.handlers.TaskHandler;

import org.json.JSONObject;

public class VehicleDetailsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<JSONObject> responseHandler;

    public VehicleDetailsResponseHandler(TaskHandler.ResponseHandler<JSONObject> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        // An exception thrown by the wrapped onResponse stops here and is not turned into an
        // onError call.
        try {
            responseHandler.onResponse(response);
        }
        catch(Exception ex) {}
    }
}
