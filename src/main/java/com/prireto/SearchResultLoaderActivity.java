/*
 * Runs one challan lookup behind a loader screen, and every outcome ends in openDetailsScreen.
 * onCreate reads the number, search type and action from the intent and may record the search in
 * history. It then registers loadWebServerData as the loader's callback, so the request starts
 * only when the loader calls back. No connection, a 200, a 404, any other code and a transport
 * error all forward the last response plus four status values to the challan details screen, which
 * then replaces this activity.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.prireto.database.SearchChallanHistoryTableAdapter;
import com.prireto.datamodels.ChallanDetailsResponse;
import com.prireto.datamodels.SearchChallanHistory;
import com.prireto.handlers.TaskHandler;
import com.prireto.utils.Utils;
import com.prireto.widget.CustomLoaderScreen;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Fetches the challans of an RC or DL number while the loader shows, then hands the reply to
 * ChallanDetailsActivity with a data_fetch_status and closes.
 */
public class SearchResultLoaderActivity extends AppCompatActivity {

    public String registrationNo;

    public String searchType;

    private String action;

    private CustomLoaderScreen loader;

    /**
     * Set from the reply before any branch runs, so it is forwarded even on a 404 or an error
     * code. It stays null when there is no connection.
     */
    public ChallanDetailsResponse challanDetailsResponse;
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;

    private void loadWebServerData() {
        // Without a connection, no request is made and the next screen opens with the
        // "no_internet" status.
        if (!Utils.isNetworkConnected(this)) {
            openDetailsScreen(false, false, false, "");
            return;
        }
        // The request does not start until this point, which is reached only through the loader's
        // callback.
        TaskHandler.newInstance().fetchChallanDetails(this, registrationNo, searchType, false, new TaskHandler.ResponseHandler<ChallanDetailsResponse>() {
            @Override
            public void onResponse(ChallanDetailsResponse response) {
                challanDetailsResponse = response;
                if (response != null && response.getStatusCode() == 200) {
                    // A 200 with no challans counts as not found, not as an error.
                    if (response.getData() == null || response.getData().isEmpty())
                        openDetailsScreen(true, false, true, "");
                    else
                        openDetailsScreen(true, false, false, "");
                } else if (response != null && response.getStatusCode() == 404) {
                    // A 404 is reported as not found and carries the server's own message, whereas
                    // an empty 200 sends an empty message.
                    openDetailsScreen(true, false, true, response.getStatusMessage());
                } else {
                    // Any other code, or a null reply, is an error. A null reply sends an empty
                    // message so it is never dereferenced.
                    openDetailsScreen(true, true, false, response == null ? "" : response.getStatusMessage());
                }
            }

            @Override
            public void onError(String error) {
                // Transport failures still mark the network as connected and pass the error text
                // as the message. challanDetailsResponse keeps whatever it held, which is null on
                // a first call.
                openDetailsScreen(true, true, false, error);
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
        searchType = getIntent().getStringExtra("SEARCH_TYPE");
        action = getIntent().getStringExtra("ACTION");

        // A "SAVE" request records the number in the challan history before the lookup.
        if (!Utils.isNullOrEmpty(action) && action.equalsIgnoreCase("SAVE")) {
            SearchChallanHistory searchChallanHistory = new SearchChallanHistory();
            searchChallanHistory.setRegistrationNo(registrationNo);
            searchChallanHistory.setSearchType(searchType);
            // The true flag closes the database after the write. The table moves a number already
            // stored to the top instead of adding a second row.
            new SearchChallanHistoryTableAdapter(this).insertSearchChallanHistory(searchChallanHistory, true);
        }
        loader = findViewById(R.id.customLoader);
        // Nothing is fetched in onCreate itself; the lookup begins when the loader invokes this
        // callback.
        loader.setCallback(this::loadWebServerData);
    }

    public void openDetailsScreen(final boolean isNetworkConnected, boolean isErrorOccurred, boolean isNotFound, String message) {
        // Guarded so that a missing loader, or one that never started, is not told to finish.
        if (loader != null && loader.isLoadingStarted())
            loader.finishLoading();

        Intent intent = new Intent(this, ChallanDetailsActivity.class);
        intent.putExtra("REGISTRATION_NO", registrationNo);
        intent.putExtra("SEARCH_TYPE", searchType);
        intent.putExtra("ACTION", action);
        // May be null on the no-connection and transport-error paths.
        intent.putExtra("CHALLAN_DETAILS_DATA", challanDetailsResponse);
        Utils.putFetchStatus(intent, isNetworkConnected, isErrorOccurred, isNotFound, message);
        startActivity(intent);
        // Finishing takes the loader off the back stack, so pressing back on the details screen
        // does not return here.
        finish();
    }
}
