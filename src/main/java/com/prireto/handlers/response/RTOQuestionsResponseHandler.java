/*
 * Adapts a raw JSON callback into a typed one. onResponse turns the JSONObject into an
 * RTOQuestionResponse with Gson and forwards it, while errors pass straight through to the wrapped
 * handler.
 */
package com.prireto.handlers.response;

import com.prireto.datamodels.RTOQuestionResponse;
import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

public class RTOQuestionsResponseHandler implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<RTOQuestionResponse> responseHandler;

    public RTOQuestionsResponseHandler(TaskHandler.ResponseHandler<RTOQuestionResponse> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Any failure while mapping, or any exception thrown by the wrapped onResponse itself,
        // becomes an onError call carrying the exception's toString text.
        try {
            RTOQuestionResponse detailsResponse = new Gson().fromJson(response.toString(), RTOQuestionResponse.class);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {
            responseHandler.onError(ex.toString());
        }
    }

}
