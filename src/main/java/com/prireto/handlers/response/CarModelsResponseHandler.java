package com.prireto.handlers.response;

import com.prireto.datamodels.cars.CarModelsResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class CarModelsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<CarModelsResponse> responseHandler;

    public CarModelsResponseHandler(TaskHandler.ResponseHandler<CarModelsResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            CarModelsResponse detailsResponse = new Gson().fromJson(response.toString(), CarModelsResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
