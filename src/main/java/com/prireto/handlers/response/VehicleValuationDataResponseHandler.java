/*
 * Wraps a typed handler for VehicleValuationDataResponse. onResponse re-serializes the JSONObject,
 * lets Gson map it onto the model class and forwards the result, and onError simply relays the
 * message.
 */
package com.prireto.handlers.response;

import com.prireto.datamodels.VehicleValuationDataResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class VehicleValuationDataResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<VehicleValuationDataResponse> responseHandler;

    public VehicleValuationDataResponseHandler(TaskHandler.ResponseHandler<VehicleValuationDataResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Gson mapping errors and exceptions from the forwarded callback both land in the catch
        // and reach the caller as onError with the exception's toString text.
        try {
            VehicleValuationDataResponse detailsResponse = new Gson().fromJson(response.toString(), VehicleValuationDataResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {
            responseHandler.onError(ex.toString());
        }
    }

}
