/*
 * Connects send's JSON stage to a typed handler. Errors pass straight through, and a reply is
 * turned back into a string that Gson reads into responseType.
 */
package com.prireto.handlers.response;

import com.prireto.handlers.TaskHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

/** Hands the reply on as the given response type, read with Gson. */
public class GsonResponseHandler<T> implements TaskHandler.JsonResponseHandler {
    private TaskHandler.ResponseHandler<T> responseHandler;
    private Class<T> responseType;

    public GsonResponseHandler(TaskHandler.ResponseHandler<T> responseHandler, Class<T> responseType) {
        this.responseHandler = responseHandler;
        this.responseType = responseType;
    }

    @Override
    public void onError(String error) {
        responseHandler.onError(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A reply whose shape does not fit responseType throws here and reaches the caller's
            // onError. An exception thrown by the caller's own onResponse is also caught and
            // reported through onError.
            T detailsResponse = new Gson().fromJson(response.toString(), responseType);
            responseHandler.onResponse(detailsResponse);
        } catch (Exception ex) {
            responseHandler.onError(ex.toString());
        }
    }

}
