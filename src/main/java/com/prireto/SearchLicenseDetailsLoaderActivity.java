/*
 * Loads a licence record for a number and an optional date of birth taken from the launching
 * intent, then hands the result to LicenseDetailsActivity and closes itself. onCreate can first
 * record the search in history, then tries the cached row. On a cache miss, chooseLoadingSource
 * hands the loader a method that leads to either the web server or the scraper task.
 * loadWebServerData and loadLocalSourceData fall back to each other, bounded by
 * localSourceAttempts, and a successful result is cached and added to search history before
 * display. The loaders share the licenseDetailsResponse field with openDetailsScreen, which
 * forwards it with the status flags.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.prireto.database.LicenseDetailsTableAdapter;
import com.prireto.database.SearchLicenseHistoryTableAdapter;
import com.prireto.datamodels.LicenseDetails;
import com.prireto.datamodels.LicenseDetailsDatabaseModel;
import com.prireto.datamodels.LicenseDetailsResponse;
import com.prireto.datamodels.SearchLicenseHistory;
import com.prireto.handlers.LicenseScraperAsyncTask;
import com.prireto.handlers.TaskHandler;
import com.prireto.helpers.GlobalTracker;
import com.prireto.helpers.LicenseDetailsLogger;
import com.prireto.utils.GlobalReferenceEngine;
import com.prireto.utils.Utils;
import com.prireto.widget.CustomLoaderScreen;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SearchLicenseDetailsLoaderActivity extends AppCompatActivity {

    /**
     * Licence number from the DL_NO extra, used as the cache lookup key and sent to both remote
     * lookups.
     */
    public String dlNumber;

    /**
     * Date of birth from the DOB extra, possibly null or empty; when empty, failures go straight
     * to the error screen instead of the scraper, and new history rows take the date from the
     * fetched details.
     */
    public String dob;

    /**
     * ACTION extra; SAVE triggers a history insert in onCreate, and the value is passed on to the
     * details screen unchanged.
     */
    private String action;

    private CustomLoaderScreen loader;

    /**
     * Counts scraper runs for this activity instance and only ever grows, which is what stops the
     * web and local fallbacks from cycling forever.
     */
    public int localSourceAttempts = 0;

    /**
     * Result handed to the details screen, filled from the cache, the web server JSON or a wrapped
     * scraper result, and null on paths that end before any of those.
     */
    public LicenseDetailsResponse licenseDetailsResponse;
    /**
     * Ad views found in onCreate and passed to MyAdmobAdsManager.
     */
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;

    private void retryWebServerData() {
        loadWebServerData();
    }

    /**
     * Both this and retryLocalSourceData run loadLocalSourceData; chooseLoadingSource hands one of
     * them to the loader depending on the local source settings.
     */
    private void fallbackLocalSourceData() {
        loadLocalSourceData();
    }


    private void retryLocalSourceData() {
        loadLocalSourceData();
    }

    /**
     * Tries the cache first; a missing row or missing row data defers to chooseLoadingSource,
     * otherwise the stored JSON is shown without any network call.
     */
    private void loadLocalDatabaseData() {
        try {
            LicenseDetailsTableAdapter licenseDetailsTableAdapter = new LicenseDetailsTableAdapter(this);
            // Looked up by licence number alone, although the saves below pass both number and
            // date of birth.
            LicenseDetailsDatabaseModel resultFromTable = licenseDetailsTableAdapter.readLicenseDetails(dlNumber);
            if (resultFromTable == null || resultFromTable.getData() == null) {
                chooseLoadingSource();
                return;
            }
            // Stored data is always LicenseDetailsResponse JSON, since the web path saves the raw
            // response and manipulateResponse serializes a wrapped LicenseDetailsResponse, so one
            // parse fits both.
            licenseDetailsResponse = new Gson().fromJson(resultFromTable.getData(), LicenseDetailsResponse.class);
            Bundle viewDetailsBundle = new Bundle();
            // Analytics gets the source, not the licence number or date of birth.
            viewDetailsBundle.putString("VIEW_LICENSE_DETAILS", "LOCAL_DB");
            viewDetailsBundle.putString("content_type", "LICENSE_DETAILS");
            GlobalTracker.from(this).sendViewItemEvent(viewDetailsBundle);
            openDetailsScreen(true, false, false, "");
        } catch (Exception ignored) {
            // If parsing succeeded and only analytics or navigation threw, the parsed result is
            // still shown; otherwise the failure is treated as a cache miss.
            if (licenseDetailsResponse == null)
                chooseLoadingSource();
            else
                openDetailsScreen(true, false, false, "");
        }
    }

    /**
     * Shows the loader and hands it the method to run; no fetch starts here. A licenseScreen of
     * NEW selects the web server, otherwise one of the two local source wrappers, chosen by
     * whether any of the five local source settings is null or empty.
     */
    private void chooseLoadingSource() {
        loader.setVisibility(View.VISIBLE);

        if (!Utils.isNullOrEmpty(GlobalReferenceEngine.licenseScreen) && GlobalReferenceEngine.licenseScreen.equalsIgnoreCase("NEW"))
            loader.setCallback(this::retryWebServerData);
        else if (Utils.isNullOrEmpty(GlobalReferenceEngine.licenseLocalSourceInitUrl)
                || Utils.isNullOrEmpty(GlobalReferenceEngine.licenseLocalSourceFinalUrl)
                || Utils.isNullOrEmpty(GlobalReferenceEngine.localSourceHostUrl)
                || Utils.isNullOrEmpty(GlobalReferenceEngine.licenseLocalSourceField1)
                || Utils.isNullOrEmpty(GlobalReferenceEngine.licenseLocalSourceField2))
            loader.setCallback(this::fallbackLocalSourceData);
        else
            loader.setCallback(this::retryLocalSourceData);
    }

    public void loadLocalSourceData() {
        // Incremented before the task starts, so onRetry and manipulateResponse compare against
        // the number of the current attempt.
        localSourceAttempts++;
        // The scraper gets the licence number and date of birth as its two parameters, and each
        // callback posts its work through runOnUiThread so screen changes happen on the UI thread.
        new LicenseScraperAsyncTask(SearchLicenseDetailsLoaderActivity.this, "", new LicenseScraperAsyncTask.IResponseCallback() {
            @Override
            public void onResponse(LicenseDetails licenseDetails) {
                runOnUiThread(() -> {
                    handleDetails(licenseDetails);
                });
            }

            @Override
            public void onError(String exception) {
                runOnUiThread(() -> {
                    onRetry();
                });
            }

            @Override
            public void onNotFound() {
                runOnUiThread(() -> {
                    showNoData();
                });
            }

            // Successful scraper results go through manipulateResponse for analytics, caching and
            // history.
            public void handleDetails(LicenseDetails licenseDetails) {
                manipulateResponse(licenseDetails);
            }

            // Not-found screen with no error message.
            public void showNoData() {
                openDetailsScreen(true, false, true, "");
            }

            public void onRetry() {
                // Counting local source attempts keeps the local and web fallbacks that call
                // each other bounded. After attempt 1 or 2 an error goes back to the web
                // server; after attempt 3 the error screen is shown.
                if (localSourceAttempts <= 2)
                    loadWebServerData();
                else
                    runOnUiThread(this::showNoInfo);
            }

            // Error screen carrying the no_license_info string.
            public void showNoInfo() {
                openDetailsScreen(true, true, false, getString(R.string.no_license_info));
            }
        }).execute(new String[]{dlNumber, dob});
    }

    /**
     * Asks the web server for the record; without a connection it opens the details screen flagged
     * as offline and sends no request.
     */
    public void loadWebServerData() {
        if (!Utils.isNetworkConnected(this)) {
            openDetailsScreen(false, false, false, "");
            return;
        }
        TaskHandler.newInstance().fetchLicenseDetails(this, dlNumber, dob, false, false, new TaskHandler.ResponseHandler<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If parsing throws, the field keeps its previous value, which is null unless
                    // an earlier step set it.
                    licenseDetailsResponse = new Gson().fromJson(response.toString(), LicenseDetailsResponse.class);
                } catch (Exception ignored) {
                }

                // Analytics label built from the outcome, for example status 403 with message
                // Forbidden gives INTERNAL_SERVER 403 Forbidden, and an unparsed response gives
                // INTERNAL_SERVER 500 Null Response.
                String logText = "INTERNAL_SERVER ";

                if (licenseDetailsResponse == null)
                    logText = logText.concat("500 ").concat("Null Response");
                else
                    logText = logText.concat(String.valueOf(licenseDetailsResponse.getStatusCode())).concat(" ").concat(licenseDetailsResponse.getStatusMessage());

                Bundle viewDetailsBundle = new Bundle();
                viewDetailsBundle.putString("VIEW_LICENSE_DETAILS", logText);
                viewDetailsBundle.putString("content_type", "LICENSE_DETAILS");
                GlobalTracker.from(SearchLicenseDetailsLoaderActivity.this).sendViewItemEvent(viewDetailsBundle);

                // Status 200 without details counts as not found; with details the raw response
                // JSON is cached and the history row updated before the result is shown.
                if (licenseDetailsResponse != null && licenseDetailsResponse.getStatusCode() == 200) {
                    if (licenseDetailsResponse.getDetails() == null) {
                        openDetailsScreen(true, false, true, "");
                    } else {
                        try {
                            LicenseDetailsTableAdapter licenseDetailsTableAdapter = new LicenseDetailsTableAdapter(SearchLicenseDetailsLoaderActivity.this);
                            licenseDetailsTableAdapter.saveLicenseDetails(dlNumber, dob, response.toString());

                            SearchLicenseHistoryTableAdapter searchLicenseHistoryTableAdapter = new SearchLicenseHistoryTableAdapter(SearchLicenseDetailsLoaderActivity.this);
                            // An existing history row for this number and date is reused so only
                            // its name is set; a new row takes the date from the input, or from
                            // the fetched details when none was given.
                            SearchLicenseHistory searchLicenseHistory = searchLicenseHistoryTableAdapter.getSearchLicenseHistoryByDetails(dlNumber, dob, true);
                            if (searchLicenseHistory == null) {
                                searchLicenseHistory = new SearchLicenseHistory();
                                searchLicenseHistory.setDlNo(dlNumber);
                                if (!Utils.isNullOrEmpty(dob))
                                    searchLicenseHistory.setDob(dob);
                                else
                                    searchLicenseHistory.setDob(licenseDetailsResponse.getDetails().getDob());
                            }
                            searchLicenseHistory.setName(licenseDetailsResponse.getDetails().getHolderName());
                            searchLicenseHistoryTableAdapter.insertSearchLicenseHistory(searchLicenseHistory, true);
                            openDetailsScreen(true, false, false, "");
                        } catch (Exception e) {
                            // A failed save still tries the scraper when a date of birth is
                            // available.
                            if (!Utils.isNullOrEmpty(dob))
                                loadLocalSourceData();
                            else
                                openDetailsScreen(true, true, false, getString(R.string.no_license_info));
                        }
                    }
                } else if (licenseDetailsResponse != null && licenseDetailsResponse.getStatusCode() > 200 && licenseDetailsResponse.getStatusCode() < 500 && licenseDetailsResponse.getStatusCode() != 404) {
                    // Statuses 201 through 499 other than 404, for example 400 or 403, fall back
                    // to the scraper when a date of birth exists and otherwise show the error
                    // screen.
                    if (!Utils.isNullOrEmpty(dob))
                        loadLocalSourceData();
                    else
                        openDetailsScreen(true, true, false, getString(R.string.no_license_info));
                } else if (licenseDetailsResponse != null && licenseDetailsResponse.getStatusCode() == 404) {
                    // 404 ends the lookup as not found without trying the scraper.
                    openDetailsScreen(true, false, true, "");
                } else {
                    // Remaining cases are a null response or a status below 200 or at 500 and
                    // above, handled like the 4xx fallback.
                    if (!Utils.isNullOrEmpty(dob))
                        loadLocalSourceData();
                    else
                        openDetailsScreen(true, true, false, getString(R.string.no_license_info));
                }
            }

            @Override
            public void onError(String exception) {
                // Request errors follow the same rule, and with no date of birth the error text
                // itself becomes the screen message.
                if (!Utils.isNullOrEmpty(dob))
                    loadLocalSourceData();
                else
                    openDetailsScreen(true, true, false, exception);
            }
        });
    }

    /**
     * Records the scraper outcome, shows not found for a null or empty result, and otherwise
     * caches the result and updates history like the web path.
     */
    public void manipulateResponse(LicenseDetails licenseDetails) {
        String logText = "LOCAL_SOURCE ";

        // The label uses the web server's status format with fixed codes: LOCAL_SOURCE 500 Null
        // Response, LOCAL_SOURCE 404 Info Not Found or LOCAL_SOURCE 200 Success.
        if (licenseDetails == null)
            logText = logText.concat("500 ").concat("Null Response");
        else if (licenseDetails.isEmptyResponse())
            logText = logText.concat("404 ").concat("Info Not Found");
        else
            logText = logText.concat("200 ").concat("Success");

        Bundle viewDetailsBundle = new Bundle();
        viewDetailsBundle.putString("VIEW_LICENSE_DETAILS", logText);
        viewDetailsBundle.putString("content_type", "LICENSE_DETAILS");
        GlobalTracker.from(this).sendViewItemEvent(viewDetailsBundle);

        if (licenseDetails == null || licenseDetails.isEmptyResponse()) {
            openDetailsScreen(true, false, true, "");
            return;
        }

        try {
            // Logging failures are ignored so they cannot stop the result from being saved and
            // shown.
            LicenseDetailsLogger.logLicenseDetails(this, licenseDetails);
        } catch (Exception ignored) {
        }

        try {
            // Wrapped as a 200 response so the cached JSON has the same shape as a web server
            // response and loadLocalDatabaseData can read it back.
            licenseDetailsResponse = new LicenseDetailsResponse(200, "Success", licenseDetails);
            LicenseDetailsTableAdapter licenseDetailsTableAdapter = new LicenseDetailsTableAdapter(SearchLicenseDetailsLoaderActivity.this);
            licenseDetailsTableAdapter.saveLicenseDetails(dlNumber, dob, new Gson().toJson(licenseDetailsResponse, LicenseDetailsResponse.class));

            SearchLicenseHistoryTableAdapter searchLicenseHistoryTableAdapter = new SearchLicenseHistoryTableAdapter(SearchLicenseDetailsLoaderActivity.this);
            SearchLicenseHistory searchLicenseHistory = searchLicenseHistoryTableAdapter.getSearchLicenseHistoryByDetails(dlNumber, dob, true);
            if (searchLicenseHistory == null) {
                searchLicenseHistory = new SearchLicenseHistory();
                searchLicenseHistory.setDlNo(dlNumber);
                if (!Utils.isNullOrEmpty(dob))
                    searchLicenseHistory.setDob(dob);
                else
                    searchLicenseHistory.setDob(licenseDetails.getDob());
            }
            searchLicenseHistory.setName(licenseDetails.getHolderName());
            searchLicenseHistoryTableAdapter.insertSearchLicenseHistory(searchLicenseHistory, true);

            openDetailsScreen(true, false, false, "");

        } catch (Exception e) {
            // A save failure retries through the web server, which may call back into the local
            // source. That loop is bounded by localSourceAttempts, as in onRetry.
            if (localSourceAttempts <= 2)
                loadWebServerData();
            else
                openDetailsScreen(true, true, false, getString(R.string.no_license_info));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() makes isFinishing() true, so a lookup still running after back is pressed hits
        // the early return in openDetailsScreen.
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
        // The extras are read before any lookup starts, since every loader reads these fields.
        dlNumber = getIntent().getStringExtra("DL_NO");
        dob = getIntent().getStringExtra("DOB");
        action = getIntent().getStringExtra("ACTION");

        // A SAVE action adds a history row with only number and date before the lookup; a failure
        // here is ignored and does not block loading.
        if (!Utils.isNullOrEmpty(action) && action.equalsIgnoreCase("SAVE")) {
            try {
                SearchLicenseHistory searchLicenseHistory = new SearchLicenseHistory();
                searchLicenseHistory.setDlNo(dlNumber);
                if (!Utils.isNullOrEmpty(dob))
                    searchLicenseHistory.setDob(dob);
                SearchLicenseHistoryTableAdapter searchLicenseHistoryTableAdapter = new SearchLicenseHistoryTableAdapter(SearchLicenseDetailsLoaderActivity.this);
                searchLicenseHistoryTableAdapter.insertSearchLicenseHistory(searchLicenseHistory, true);
            } catch (Exception ignored) {
            }
        }
        // The loader must be found before loadLocalDatabaseData, because a cache miss calls
        // chooseLoadingSource, which calls setVisibility on it.
        loader = findViewById(R.id.customLoader);
        loadLocalDatabaseData();
    }

    /**
     * Ends the lookup by forwarding the inputs, the current licenseDetailsResponse and the status
     * flags to LicenseDetailsActivity, then finishes this activity.
     */
    public void openDetailsScreen(final boolean isNetworkConnected, boolean isErrorOccurred, boolean isNotFound, String message) {
        // The loader is stopped before the finishing check, so it stops even when no screen opens.
        if (loader != null && loader.isLoadingStarted())
            loader.finishLoading();
        // A lookup that ends after the user went back opens no details screen.
        if (isFinishing())
            return;

        Intent intent = new Intent(this, LicenseDetailsActivity.class);
        intent.putExtra("DL_NO", dlNumber);
        intent.putExtra("DOB", dob);
        intent.putExtra("ACTION", action);
        // May be null on paths that ended before any result was parsed.
        intent.putExtra("LICENSE_DETAILS_DATA", licenseDetailsResponse);
        // isNetworkConnected is false only from the offline branch of loadWebServerData.
        Utils.putFetchStatus(intent, isNetworkConnected, isErrorOccurred, isNotFound, message);
        startActivity(intent);
        finish();
    }
}
