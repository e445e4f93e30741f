package com.prireto.handlers.response;

import com.prireto.datamodels.ChallanDetailsResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ChallanDetailsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<ChallanDetailsResponse> responseHandler;

    public ChallanDetailsResponseHandler(TaskHandler.ResponseHandler<ChallanDetailsResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            ChallanDetailsResponse detailsResponse = new Gson().fromJson(response.toString(), ChallanDetailsResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
