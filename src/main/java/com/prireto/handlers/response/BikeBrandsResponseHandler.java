package com.prireto.handlers.response;

import com.prireto.datamodels.bikes.BikeBrandsResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class BikeBrandsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<BikeBrandsResponse> responseHandler;

    public BikeBrandsResponseHandler(TaskHandler.ResponseHandler<BikeBrandsResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            BikeBrandsResponse detailsResponse = new Gson().fromJson(response.toString(), BikeBrandsResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
