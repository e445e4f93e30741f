/*
 * onCreate copies the search inputs, a status string, an optional message and a serialized
 * ChallanDetailsResponse out of the launching intent, binds the views, then hands control to
 * applyFetchStatus. That method turns the status into either the challan list or one of three
 * panels that reuse the same image, two texts and one button. searchAgain and applyFetchStatus
 * call each other: offline, searchAgain records no_internet and renders again; online, it forwards
 * the three search extras to SearchResultLoaderActivity.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.ChallanDetailsRecyclerViewAdapter;
import com.prireto.datamodels.ChallanDetailsResponse;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Shows the challans passed in by SearchResultLoaderActivity through intent extras, or a panel for
 * none found, no network or an error. Every retry relaunches that loader and closes this screen.
 */
public class ChallanDetailsActivity extends AppCompatActivity {

    /**
     * Views shared by all three failure branches; each branch sets image, both texts, button label
     * and click handler, so nothing from an earlier render survives a later one.
     */
    private View errorContainer;
    private RecyclerView challanRecyclerView;
    private ImageView errorImage;
    private TextView titleText;
    private TextView subtitleText;
    private Button actionButton;

    private String registrationNo;
    private String searchType;
    private String action;
    /**
     * Compared ignoring case against no_internet, no_data_available and error; any other non-empty
     * value falls through to the data check.
     */
    private String fetchStatus;
    private String fetchStatusMessage;
    private ChallanDetailsResponse detailsResponse;

    TemplateView nativeAdView;
    RelativeLayout bannerContainer;

    /**
     * Checks run in a fixed order and the first match wins. Example: status "success" with a
     * response whose getData() is null passes the first three checks and lands on the bug panel.
     */
    private void applyFetchStatus() {
        // A missing or empty status starts a new search at once.
        if (Utils.isNullOrEmpty(fetchStatus)) {
            // This cannot loop: when searchAgain comes back here it has already set a non-empty
            // status.
            searchAgain();
            return;
        }

        if (fetchStatus.equalsIgnoreCase("no_internet")) {
            showOrHideElements(false);
            errorImage.setImageResource(R.drawable.wifi);
            titleText.setText(getString(R.string.txt_connection_error_title));
            subtitleText.setText(getString(R.string.no_network_message));
            actionButton.setText(getString(R.string.btn_retry));
            actionButton.setOnClickListener(view -> searchAgain());
            return;
        }

        if (fetchStatus.equalsIgnoreCase("no_data_available")) {
            showOrHideElements(false);
            errorImage.setImageResource(R.drawable.empty_folder);
            titleText.setText(getString(R.string.oops));
            subtitleText.setText(getString(R.string.no_challan_found_info));
            actionButton.setText(getString(R.string.btn_go_back_search_again));
            // This panel's button only closes the screen; unlike the other two panels it starts no
            // new search.
            actionButton.setOnClickListener(view -> finish());
            return;
        }

        if (fetchStatus.equalsIgnoreCase("error") || detailsResponse == null || detailsResponse.getData() == null) {
            showOrHideElements(false);
            errorImage.setImageResource(R.drawable.bug);
            titleText.setText(getString(R.string.oops));
            // An empty or missing message is replaced by the no_info string.
            subtitleText.setText(Utils.isNullOrEmpty(fetchStatusMessage) ? getString(R.string.no_info) : fetchStatusMessage);
            actionButton.setText(getString(R.string.btn_try_again));
            actionButton.setOnClickListener(view -> searchAgain());
            return;
        }

        // Reaching here means detailsResponse and its data are both non-null, since the previous
        // branch caught either being null.
        challanRecyclerView.setAdapter(new ChallanDetailsRecyclerViewAdapter(this, detailsResponse.getData()));
        showOrHideElements(true);
    }

    private void showOrHideElements(boolean isDataExists) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        errorContainer.setVisibility(isDataExists ? View.GONE : View.VISIBLE);
        challanRecyclerView.setVisibility(isDataExists ? View.VISIBLE : View.GONE);
    }

    public void searchAgain() {
        // Offline, the screen stays open with the no-network panel.
        if (!Utils.isNetworkConnected(this)) {
            // Overwriting the status before rendering again shows the wifi panel, whose retry
            // calls this method again, so each tap rechecks the connection.
            fetchStatus = "no_internet";
            applyFetchStatus();
            return;
        }

        Intent intent = new Intent(this, SearchResultLoaderActivity.class);
        intent.putExtra("REGISTRATION_NO", registrationNo);
        intent.putExtra("SEARCH_TYPE", searchType);
        intent.putExtra("ACTION", action);
        startActivity(intent);
        // Finishing after the launch drops this screen from the back stack, leaving the loader's
        // screen on top.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, the same effect as the toolbar back arrow.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challan_details);

        MyAdmobAdsManager.setNative2(this, nativeAdView = findViewById(R.id.my_templateNB));
        MyAdmobAdsManager.setBanner(this, bannerContainer = findViewById(R.id.banner_container));

        // Counts how many times this screen has been created, in a static counter shared through
        // BaseApplication.
        BaseApplication.CHALLAN_DETAILS_SCREEN_VIEW_COUNTER++;

        // Missing extras leave these fields null; applyFetchStatus copes with a null status and
        // response, while registrationNo goes to the title and to searchAgain as it is.
        registrationNo = getIntent().getStringExtra("REGISTRATION_NO");
        searchType = getIntent().getStringExtra("SEARCH_TYPE");
        action = getIntent().getStringExtra("ACTION");
        fetchStatus = getIntent().getStringExtra("data_fetch_status");
        fetchStatusMessage = getIntent().getStringExtra("data_fetch_status_message");
        detailsResponse = (ChallanDetailsResponse) getIntent().getSerializableExtra("CHALLAN_DETAILS_DATA");

        findViewById(R.id.back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title)).setText(registrationNo);

        errorContainer = findViewById(R.id.errorContainer);
        errorImage = findViewById(R.id.errorImageView);
        titleText = findViewById(R.id.titleTextView);
        subtitleText = findViewById(R.id.subtitleTextView);
        actionButton = findViewById(R.id.actionButton);
        challanRecyclerView = findViewById(R.id.recyclerViewChallans);
        challanRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Must stay last: it reads every view field bound above and may finish the activity
        // through searchAgain.
        applyFetchStatus();
    }
}
