package com.prireto.handlers.response;

import com.prireto.datamodels.cars.CarBrandsResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class CarBrandsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<CarBrandsResponse> responseHandler;

    public CarBrandsResponseHandler(TaskHandler.ResponseHandler<CarBrandsResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            CarBrandsResponse detailsResponse = new Gson().fromJson(response.toString(), CarBrandsResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
