/*
 * Bridges a raw JSON callback to a typed ResaleValueVehicleDataResponse. The JSONObject is
 * serialized back to text, parsed by Gson into the model and handed on, and errors reach the
 * wrapped handler unchanged.
 */
package com.prireto.handlers.response;

import com.prireto.datamodels.ResaleValueVehicleDataResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ResaleValueVehicleDataResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<ResaleValueVehicleDataResponse> responseHandler;

    public ResaleValueVehicleDataResponseHandler(TaskHandler.ResponseHandler<ResaleValueVehicleDataResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        // A parse failure or an exception from the wrapped onResponse is caught here and reported
        // through onError as the exception's toString.
        try {
            ResaleValueVehicleDataResponse detailsResponse = new Gson().fromJson(response.toString(), ResaleValueVehicleDataResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {
            responseHandler.onError(ex.toString());
        }
    }

}
