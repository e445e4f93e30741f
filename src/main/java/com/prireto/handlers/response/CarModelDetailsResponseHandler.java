package com.prireto.handlers.response;

import com.prireto.datamodels.cars.CarModelDetailsResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class CarModelDetailsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<CarModelDetailsResponse> responseHandler;

    public CarModelDetailsResponseHandler(TaskHandler.ResponseHandler<CarModelDetailsResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            CarModelDetailsResponse detailsResponse = new Gson().fromJson(response.toString(), CarModelDetailsResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
