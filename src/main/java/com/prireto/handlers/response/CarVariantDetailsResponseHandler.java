package com.prireto.handlers.response;

import com.prireto.datamodels.cars.CarVariantDetailsResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class CarVariantDetailsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<CarVariantDetailsResponse> responseHandler;

    public CarVariantDetailsResponseHandler(TaskHandler.ResponseHandler<CarVariantDetailsResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            CarVariantDetailsResponse detailsResponse = new Gson().fromJson(response.toString(), CarVariantDetailsResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
