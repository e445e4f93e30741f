package com.prireto.handlers.response;

import com.prireto.datamodels.bikes.BikeModelsResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class BikeModelsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<BikeModelsResponse> responseHandler;

    public BikeModelsResponseHandler(TaskHandler.ResponseHandler<BikeModelsResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            BikeModelsResponse detailsResponse = new Gson().fromJson(response.toString(), BikeModelsResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
