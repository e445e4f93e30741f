/*
 * Resolves one vehicle number to its details, trying the local cache before the server, and every
 * path ends in openDetailsScreen. onCreate may record the search in history and then calls
 * loadLocalDatabaseData. A usable cached row opens the details screen at once; otherwise
 * chooseLoadingSource shows the loader and registers loadWebServerData as its callback. The server
 * reply is parsed into vehicleDetailsResponse, the shared field that openDetailsScreen forwards.
 * On success the raw reply is cached, so the next search for the same number is served locally.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.prireto.database.SearchVehicleHistoryTableAdapter;
import com.prireto.database.VehicleDetailsTableAdapter;
import com.prireto.datamodels.SearchVehicleHistory;
import com.prireto.datamodels.VehicleDetailsDatabaseModel;
import com.prireto.datamodels.VehicleDetailsResponse;
import com.prireto.handlers.TaskHandler;
import com.prireto.helpers.VehicleDetailsLogger;
import com.prireto.utils.Utils;
import com.prireto.widget.CustomLoaderScreen;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Finds a vehicle's details, from the cache first and then from the server, and hands them to
 * VehicleDetailsActivity with a fetch status; this screen only shows the loader and ads.
 */
public class SearchVehicleDetailsLoaderActivity extends AppCompatActivity {

    public String registrationNo;

    private String action;

    private CustomLoaderScreen loader;

    public VehicleDetailsResponse vehicleDetailsResponse;
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;

    private void loadLocalDatabaseData() {
        // Any cached row short-circuits the network.
        try {
            VehicleDetailsTableAdapter vehicleDetailsTableAdapter = new VehicleDetailsTableAdapter(this);
            VehicleDetailsDatabaseModel resultFromTable = vehicleDetailsTableAdapter.readVehicleDetails(registrationNo);
            // A missing row, or a row whose data is null, falls through to the network. A row with
            // data is used whatever its age.
            if (resultFromTable == null || resultFromTable.getData() == null) {
                chooseLoadingSource();
                return;
            }
            // The cached text is the full server JSON saved by loadWebServerData, so it parses
            // into the same type as a live reply.
            vehicleDetailsResponse = new Gson().fromJson(resultFromTable.getData(), VehicleDetailsResponse.class);
            openDetailsScreen(true, false, false, "");
        } catch (Exception ignored) {
            // If parsing succeeded and something after it threw, the parsed details are still
            // shown. Only a failure before parsing sends the lookup to the network.
            if (vehicleDetailsResponse == null)
                chooseLoadingSource();
            else
                openDetailsScreen(true, false, false, "");
        }
    }

    private void chooseLoadingSource() {
        // The loader is made visible only on this path; a cache hit never changes its visibility.
        loader.setVisibility(View.VISIBLE);
        // The request starts when the loader calls back, not here.
        loader.setCallback(this::loadWebServerData);
    }

    public void loadWebServerData() {
        // Without a connection, no request is made and the next screen opens with the
        // "no_internet" status.
        if (!Utils.isNetworkConnected(this)) {
            openDetailsScreen(false, false, false, "");
            return;
        }
        TaskHandler.newInstance().fetchVehicleDetails(this, registrationNo, false, new TaskHandler.ResponseHandler<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A parse failure leaves the field as it was, null unless set earlier. A null
                    // field falls through to the last branch below.
                    vehicleDetailsResponse = new Gson().fromJson(response.toString(), VehicleDetailsResponse.class);
                } catch (Exception ignored) {
                }

                if (vehicleDetailsResponse != null && vehicleDetailsResponse.getStatusCode() == 200) {
                    // A 200 with no details counts as not found, not as an error.
                    if (vehicleDetailsResponse.getDetails() == null) {
                        openDetailsScreen(true, false, true, "");
                        return;
                    }
                    // The raw server JSON is cached, and the history row takes the owner's name.
                    // A failure here still shows the details.
                    try {
                        new VehicleDetailsTableAdapter(SearchVehicleDetailsLoaderActivity.this).saveVehicleDetails(registrationNo, response.toString());

                        SearchVehicleHistory searchVehicleHistory = new SearchVehicleHistory();
                        searchVehicleHistory.setRegistrationNo(registrationNo);
                        searchVehicleHistory.setName(vehicleDetailsResponse.getDetails().getOwnerName());
                        new SearchVehicleHistoryTableAdapter(SearchVehicleDetailsLoaderActivity.this).insertSearchVehicleHistory(searchVehicleHistory, true);
                    } catch (Exception ignored) {
                    }

                    // Outside the try above, so the details are logged even when caching or the
                    // history write failed.
                    VehicleDetailsLogger.logVehicleDetails(SearchVehicleDetailsLoaderActivity.this, vehicleDetailsResponse.getDetails());
                    openDetailsScreen(true, false, false, "");
                } else if (vehicleDetailsResponse != null && vehicleDetailsResponse.getStatusCode() == 404) {
                    // A 404 drops any server message and sends an empty one.
                    openDetailsScreen(true, false, true, "");
                } else if (vehicleDetailsResponse != null) {
                    // Any other parsed code is an error that carries the server's message.
                    openDetailsScreen(true, true, false, vehicleDetailsResponse.getStatusMessage());
                } else {
                    // Reached when the reply could not be parsed, so only the error flag and a
                    // null response are forwarded.
                    openDetailsScreen(true, true, false, "");
                }
            }

            @Override
            public void onError(String exception) {
                // Transport failures pass the error text as the message, with the network still
                // marked connected.
                openDetailsScreen(true, true, false, exception);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_loader);
        nativeAdView = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this, nativeAdView);
        bannerContainer = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(this, bannerContainer);
        registrationNo = getIntent().getStringExtra("REGISTRATION_NO");
        action = getIntent().getStringExtra("ACTION");

        // A "SAVE" request records the number in history before any lookup. Failures are ignored
        // so the lookup still runs.
        if (!Utils.isNullOrEmpty(action) && action.equalsIgnoreCase("SAVE")) {
            try {
                SearchVehicleHistory searchVehicleHistory = new SearchVehicleHistory();
                searchVehicleHistory.setRegistrationNo(registrationNo);
                new SearchVehicleHistoryTableAdapter(this).insertSearchVehicleHistory(searchVehicleHistory, true);
            } catch (Exception ignored) {
            }
        }
        loader = findViewById(R.id.customLoader);
        // Runs synchronously in onCreate, so a cache hit forwards to the details screen straight
        // from here.
        loadLocalDatabaseData();
    }

    public void openDetailsScreen(final boolean isNetworkConnected, boolean isErrorOccurred, boolean isNotFound, String message) {
        // Needed because the cache path reaches here without the loader ever having been given a
        // callback.
        if (loader != null && loader.isLoadingStarted())
            loader.finishLoading();

        Intent intent = new Intent(this, VehicleDetailsActivity.class);
        intent.putExtra("REGISTRATION_NO", registrationNo);
        intent.putExtra("ACTION", action);
        // Can be null on the no-internet and error paths.
        intent.putExtra("VEHICLE_DETAILS_DATA", vehicleDetailsResponse);
        Utils.putFetchStatus(intent, isNetworkConnected, isErrorOccurred, isNotFound, message);
        startActivity(intent);
        finish();
    }
}
