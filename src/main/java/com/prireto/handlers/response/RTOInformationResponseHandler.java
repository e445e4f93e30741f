package com.prireto.handlers.response;

import com.prireto.datamodels.RTOInformationResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class RTOInformationResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<RTOInformationResponse> responseHandler;

    public RTOInformationResponseHandler(TaskHandler.ResponseHandler<RTOInformationResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            RTOInformationResponse detailsResponse = new Gson().fromJson(response.toString(), RTOInformationResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {}
    }

}
