/*
 * onCreate wires the button and starts an asynchronous settings request through TaskHandler; only
 * a response carrying a data object reaches applySettings. applySettings writes the server's
 * values into static GlobalReferenceEngine fields, then shows exactly one of the maintenance
 * dialog or the update prompt.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prireto.handlers.TaskHandler;
import com.prireto.helpers.AppUpdateNotifier;
import com.prireto.helpers.ServerMaintenanceNotifier;
import com.prireto.utils.GlobalReferenceEngine;

import org.json.JSONObject;

/**
 * The start screen the launcher opens. It fetches the app's settings from the server and applies
 * them. Its button opens home and closes this screen, so home is then the task's root; home's Back
 * starts this screen again, where Back leaves the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnOpenHome).setOnClickListener(view -> {
            startActivity(new Intent(this, navigation_drawerActivity.class));
            finish();
        });

        // A response without a data object is ignored, leaving GlobalReferenceEngine's fields as
        // they were.
        TaskHandler.newInstance().fetchAppSettings(this, false, new TaskHandler.ResponseHandler<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject settings = response.optJSONObject("data");
                if (settings != null) {
                    applySettings(settings);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * The switches and addresses go into GlobalReferenceEngine; then either the maintenance dialog
     * or, when the server is up, the update prompt.
     */
    private void applySettings(JSONObject settings) {
        // optString, optBoolean and optInt do not throw on a missing key; they return an empty
        // string, false and 0, so a key absent from the response overwrites any earlier value with
        // those defaults.
        GlobalReferenceEngine.licenseScreen = settings.optString("licenseScreen");
        GlobalReferenceEngine.localSourceHostUrl = settings.optString("localSourceHostUrl");
        GlobalReferenceEngine.licenseLocalSourceInitUrl = settings.optString("licenseLocalSourceInitUrl");
        GlobalReferenceEngine.licenseLocalSourceFinalUrl = settings.optString("licenseLocalSourceFinalUrl");
        GlobalReferenceEngine.licenseLocalSourceField1 = settings.optString("licenseLocalSourceField1");
        GlobalReferenceEngine.licenseLocalSourceField2 = settings.optString("licenseLocalSourceField2");
        GlobalReferenceEngine.showSearchChallanButton = settings.optBoolean("showSearchChallanButton");
        GlobalReferenceEngine.showRatingDialog = settings.optBoolean("showRatingDialog");
        GlobalReferenceEngine.isLogServerData = settings.optBoolean("isLogServerData");
        GlobalReferenceEngine.isLogLicenseServerData = settings.optBoolean("isLogLicenseServerData");
        GlobalReferenceEngine.dataAccessKey = settings.optString("dataAccessKey");

        // A missing underMaintenance key reads as false and leads to the update path.
        if (settings.optBoolean("underMaintenance")) {
            ServerMaintenanceNotifier.showDialog(this);
        } else {
            ServerMaintenanceNotifier.hideDialog();
            // Missing version keys arrive as 0; the whole settings object is also passed to
            // setAppVersions.
            new AppUpdateNotifier().initialize(settings.optString("changelog"), settings.optBoolean("showChangelog"))
                    .with(settings.optInt("requiredVersion"), settings.optInt("latestVersion"))
                    .setAppVersions(settings)
                    .showDialog(this);
        }
    }
}
