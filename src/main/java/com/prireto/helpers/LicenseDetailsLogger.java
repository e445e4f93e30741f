/*
 * Uploads looked-up license details to the server when the license logging flag is on, the device
 * is online and the details are non-empty. It then records the outcome of the upload as a tracking
 * event.
 */
package com.prireto.helpers;

import android.app.Activity;
import android.os.Bundle;

import com.prireto.datamodels.LicenseDetails;
import com.prireto.handlers.TaskHandler;
import com.prireto.utils.GlobalReferenceEngine;
import com.prireto.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class LicenseDetailsLogger {
    public static void logLicenseDetails(final Activity activity, final LicenseDetails details) {
        if (GlobalReferenceEngine.isLogLicenseServerData
                && Utils.isNetworkConnected(activity)
                && details != null && !details.isEmptyResponse()) {

            // Any exception while building or sending the request is dropped, and no event is
            // logged.
            try {
                HashMap<String, Object> parameters = new HashMap<>();
                // The request carries the license number, the date of birth and the whole details
                // object as a Gson JSON string.
                parameters.put("licenseNo", details.getLicenseNo());
                parameters.put("dob", details.getDob());
                parameters.put("details", new Gson().toJson(details));

                TaskHandler.newInstance().pushLicenseDetails(activity, parameters, new TaskHandler.ResponseHandler<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Success and failure both log the same event key with different text, so
                        // the outcomes are told apart by the value.
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("EVENT_LOG_LICENSE_DETAILS", "Success in logging license details");
                        GlobalTracker.from(activity).sendViewItemEvent(eventBundle);
                    }

                    @Override
                    public void onError(String error) {
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("EVENT_LOG_LICENSE_DETAILS", "Error in logging license details");
                        GlobalTracker.from(activity).sendViewItemEvent(eventBundle);
                    }
                });
            }
            catch(Exception ex) {}
        }
    }
}
