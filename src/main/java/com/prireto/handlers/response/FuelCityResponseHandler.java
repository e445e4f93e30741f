package com.prireto.handlers.response;

import com.prireto.datamodels.FuelCityResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FuelCityResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<FuelCityResponse> responseHandler;

    public FuelCityResponseHandler(TaskHandler.ResponseHandler<FuelCityResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            FuelCityResponse detailsResponse = new Gson().fromJson(response.toString(), FuelCityResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
