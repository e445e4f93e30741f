package com.prireto.handlers.response;

import com.prireto.datamodels.bikes.BikeModelDetailsResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class BikeModelDetailsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<BikeModelDetailsResponse> responseHandler;

    public BikeModelDetailsResponseHandler(TaskHandler.ResponseHandler<BikeModelDetailsResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            BikeModelDetailsResponse detailsResponse = new Gson().fromJson(response.toString(), BikeModelDetailsResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
