package com.prireto.handlers.response;

import com.prireto.datamodels.FuelPricesResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FuelPricesResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<FuelPricesResponse> responseHandler;

    public FuelPricesResponseHandler(TaskHandler.ResponseHandler<FuelPricesResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            FuelPricesResponse detailsResponse = new Gson().fromJson(response.toString(), FuelPricesResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
