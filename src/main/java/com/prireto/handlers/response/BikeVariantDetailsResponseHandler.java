package com.prireto.handlers.response;

import com.prireto.datamodels.bikes.BikeVariantDetailsResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class BikeVariantDetailsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<BikeVariantDetailsResponse> responseHandler;

    public BikeVariantDetailsResponseHandler(TaskHandler.ResponseHandler<BikeVariantDetailsResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            BikeVariantDetailsResponse detailsResponse = new Gson().fromJson(response.toString(), BikeVariantDetailsResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
