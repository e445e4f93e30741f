/*
 * Shows traffic signs in a two-column grid. The list comes either from a locally stored response
 * or from a network fetch, and an error panel covers the no-network, empty and failure cases.
 * onCreate wires the views and an empty adapter, then calls loadData. loadData picks between the
 * stored response and loadTrafficSignals, and both paths end in updateUI or showOrHideElements.
 * trafficSignList is the shared state: each successful load replaces it and pushes it to the
 * adapter. The action button's listener is rebound for each error state, so every retry goes back
 * through loadData.
 */
package com.prireto;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.TrafficSignalListAdapter;
import com.prireto.datamodels.TrafficSign;
import com.prireto.datamodels.TrafficSignResponse;
import com.prireto.handlers.TaskHandler;
import com.prireto.utils.PreferencesHelper;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class TrafficSignActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private View errorContainer;
    private ImageView errorImage;
    private TextView titleText;
    private TextView subtitleText;
    private Button actionButton;

    /**
     * The reference is replaced as a whole by loadData and by the fetch callback, never appended
     * to. updateUI reads it and hands it to the adapter.
     */
    public List<TrafficSign> trafficSignList;
    private TrafficSignalListAdapter adapter;

    TemplateView nativeAdView;
    RelativeLayout bannerContainer;

    @Override
    public void onBackPressed() {
        // The home menu item and the empty-state button both route through here, so all of them
        // just close the screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_sign);

        // The ad views are requested before the rest of the layout is wired. Each field is
        // assigned inline as it is passed.
        MyAdmobAdsManager.setNative2(this, nativeAdView = findViewById(R.id.my_templateNB));
        MyAdmobAdsManager.setBanner(this,bannerContainer = findViewById(R.id.banner_container));

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This static counter goes up on every onCreate, including when the platform recreates the
        // activity, for example on rotation.
        BaseApplication.TRAFFIC_SIGNAL_SCREEN_VIEW_COUNTER++;

        recyclerView = findViewById(R.id.recyclerViewList);

        errorContainer = findViewById(R.id.errorContainer);
        errorImage = findViewById(R.id.errorImageView);
        titleText = findViewById(R.id.titleTextView);
        subtitleText = findViewById(R.id.subtitleTextView);
        actionButton = findViewById(R.id.actionButton);

        trafficSignList = new ArrayList<>();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts empty. Items only arrive through updateTrafficSignList, which
        // updateUI calls.
        adapter = new TrafficSignalListAdapter(this,"TRAFFIC_SIGNS");
        recyclerView.setAdapter(adapter);

        // This listener only holds until the first error state. showOrHideElements then replaces
        // it with a state-specific one.
        findViewById(R.id.actionButton).setOnClickListener(view -> onRetryClick(view));
        // Runs last so that the adapter and the error views exist before updateUI or
        // showOrHideElements touch them.
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Returns true whatever the superclass reports, so every item counts as handled.
        super.onOptionsItemSelected(item);
        return true;
    }

    private void onRetryClick(View v) {
        loadData();
    }

    private void onConnectionRetryClick(View v) {
        loadData();
    }

    private void onEmptyBackClick(View v) {
        onBackPressed();
    }

    /**
     * Any of no network, hasError or isDataEmpty hides the list and shows the error container.
     */
    public void showOrHideElements(boolean isNetworkConnected, boolean hasError, boolean isDataEmpty, String errorMessage) {
        // Example: (true, false, false) shows the list and hides the container. None of the
        // branches below run, so the button keeps its last text and listener.
        if (!isNetworkConnected || hasError || isDataEmpty)
            errorContainer.setVisibility(View.VISIBLE);
        else
            errorContainer.setVisibility(View.GONE);

        if (!isNetworkConnected || hasError || isDataEmpty)
            recyclerView.setVisibility(View.GONE);
        else
            recyclerView.setVisibility(View.VISIBLE);

         // Checked in priority order: no network, then empty data, then hasError. Each branch
         // rebinds the action button, so only the last call's listener is active.
         if (!isNetworkConnected) {
            errorImage.setImageResource(R.drawable.wifi);
            titleText.setText(getString(R.string.txt_connection_error_title));
            subtitleText.setText(getString(R.string.txt_connection_error_subtitle));
            actionButton.setText(getString(R.string.btn_retry));

            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onConnectionRetryClick(view));
        } else if (isDataEmpty) {
            errorImage.setImageResource(R.drawable.empty_folder);
            titleText.setText(getString(R.string.oops));
            subtitleText.setText(getString(R.string.no_result_found));
            actionButton.setText(getString(R.string.btn_try_again));

            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onEmptyBackClick(view));

        } else if (hasError) {
            // A null or empty server message falls back to the generic error text, while the title
            // stays the same.
            if (Utils.isNullOrEmpty(errorMessage)) {
                titleText.setText(getString(R.string.txt_error_title));
                subtitleText.setText(getString(R.string.error_message));
            } else {
                titleText.setText(getString(R.string.txt_error_title));
                subtitleText.setText(errorMessage);
            }

            errorImage.setImageResource(R.drawable.bug);
            actionButton.setText(getString(R.string.btn_try_again));

            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onErrorRetryClick(view));
        }
    }

    private void onErrorRetryClick(View v) {
        loadData();
    }

    /**
     * This method checks the network connection and loads the traffic signal info with network call or from cache.
     * Based on time difference(8) hours, we consider as cache time. Otherwise we fetch traffic signal information by network call and update LOCAL storage
     */
    private void loadData() {
        // When offline, the stored response is not read at all, even if it exists. The wifi state
        // with a retry button is shown instead.
        if (!Utils.isNetworkConnected(this)) {
            showOrHideElements(false, false, false, "");
            return;
        }

        long lastFetchedTime = PreferencesHelper.getTrafficSignalLastFetchTime();
        // A stored time of 0 or less skips the stored response. A stored response is used only
        // when its status is 200; anything else falls through to a network fetch.
        if (lastFetchedTime > 0 && Utils.isHoursDiff(lastFetchedTime, 8)) {
            TrafficSignResponse trafficSignResponse = PreferencesHelper.getTrafficSignalResponse(); //Getting data from LOCAL memory
            if (trafficSignResponse.getStatusCode() == 200) {
                trafficSignList = trafficSignResponse.getData();
                updateUI();
                return;
            }
        }

        loadTrafficSignals();
    }

    private void loadTrafficSignals() {
        /**
         * Loading Traffic signal information from remote server using TaskHandler.fetchTrafficSignals(..)
         * if traffic signal information fetch process SUCCESS then call updateUI() to display the information on app
         * otherwise shows error message
         */
        TaskHandler.newInstance().fetchTrafficSignals(this, true, new TaskHandler.ResponseHandler<TrafficSignResponse>() {
            @Override
            public void onResponse(TrafficSignResponse trafficSignsResponse) {
                // The time and the response are stored before the status is checked, so a non-200
                // response is stored too. loadData will not reuse it because it requires status
                // 200.
                PreferencesHelper.setTrafficSignalLastFetchTime(System.currentTimeMillis());
                PreferencesHelper.setTrafficSignalResponse(trafficSignsResponse);

                // Example: 404 lies strictly between 200 and 500, so the server's status message
                // is shown. 500, or anything below 200, shows the generic error text.
                if (trafficSignsResponse.getStatusCode() == 200) {
                    trafficSignList = trafficSignsResponse.getData();
                    updateUI();
                } else if (trafficSignsResponse.getStatusCode() > 200 && trafficSignsResponse.getStatusCode() < 500)
                    showOrHideElements(true, true, false, trafficSignsResponse.getStatusMessage());
                else
                    showOrHideElements(true, true, false, "");
            }

            @Override
            public void onError(String errorMessage) {
                // The callback's message is not passed on; the generic error text is shown
                // instead.
                showOrHideElements(true, true, false, "");
            }
        });
    }

    /**
     * Displays traffic signal information on app
     */
    public void updateUI() {
        // A null or empty list, whether stored or fetched, shows the empty state, whose button
        // goes back.
        if (trafficSignList == null || trafficSignList.isEmpty()) {
            showOrHideElements(true, false, true, "");
            return;
        }

        showOrHideElements(true, false, false, "");

        // updateTrafficSignList is called only after the list has been made visible by the line
        // above.
        if (adapter != null)
            adapter.updateTrafficSignalList(trafficSignList);
    }
}
