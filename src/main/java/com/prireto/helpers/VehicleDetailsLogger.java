/*
 * Uploads looked-up vehicle details to the server when its logging flag is on, the device is
 * online and the details are non-empty. The outcome of the upload is ignored.
 */
package com.prireto.helpers;

import android.app.Activity;

import com.prireto.datamodels.VehicleDetails;
import com.prireto.handlers.TaskHandler;
import com.prireto.utils.GlobalReferenceEngine;
import com.prireto.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class VehicleDetailsLogger {
    public static void logVehicleDetails(final Activity activity, final VehicleDetails details) {
        // This check uses isLogServerData, a separate flag from the one that gates license
        // logging.
        if (GlobalReferenceEngine.isLogServerData
            && Utils.isNetworkConnected(activity)
            && details != null && !details.isEmptyResponse()) {

            try{
                HashMap<String, Object> parameters = new HashMap<>();
                // Sends the registration number plus the full details as a Gson JSON string.
                parameters.put("registrationNo", details.getRegistrationNo());
                parameters.put("details", new Gson().toJson(details));

                // Both callbacks are empty, so neither success nor failure has any effect here.
                TaskHandler.newInstance().pushVehicleDetails(activity, parameters, new TaskHandler.ResponseHandler<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
