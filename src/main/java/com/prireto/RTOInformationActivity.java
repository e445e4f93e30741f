/*
 * Screen listing RTO information entries in a RecyclerView, with a search box that filters them
 * through the adapter. loadRtoInformation first requires a connection. It then reuses the response
 * cached by PreferencesHelper when a prior fetch time exists and Utils.isHoursDiff allows it;
 * otherwise it fetches through TaskHandler and caches the new response and its time. Both paths
 * end in updateUI or showOrHideElements, which switches between the list with its search box and
 * an error panel whose image, texts and action button depend on the failure.
 */
package com.prireto;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.RTOInformationListAdapter;
import com.prireto.datamodels.RTOInformation;
import com.prireto.datamodels.RTOInformationResponse;
import com.prireto.handlers.TaskHandler;
import com.prireto.utils.PreferencesHelper;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class RTOInformationActivity extends AppCompatActivity {


    public EditText etSearchKeyword;
    private RecyclerView recyclerView;
    private Button actionButton;
    public RTOInformationListAdapter adapter;
    /**
     * Replaced wholesale by each load with the list from the response; updateUI hands it to the
     * adapter through setData.
     */
    public List<RTOInformation> rtoInformationList;

    private ImageView errorImageView;
    private TextView titleText;
    private TextView subtitleText;
    private View errorContainer;
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_information);

        nativeAdView=findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(RTOInformationActivity.this,nativeAdView);
        bannerContainer=findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(RTOInformationActivity.this,bannerContainer);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        BaseApplication.RTO_INFORMATION_SCREEN_VIEW_COUNTER++;
        etSearchKeyword = findViewById(R.id.etSearchKeyword);
        recyclerView = findViewById(R.id.recyclerViewList);
        errorContainer = findViewById(R.id.errorContainer);
        errorImageView = findViewById(R.id.errorImageView);
        titleText = findViewById(R.id.titleTextView);
        subtitleText = findViewById(R.id.subtitleTextView);
        actionButton = findViewById(R.id.actionButton);

        rtoInformationList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with this empty list. afterTextChanged re-filters on every edit, and
        // its null check covers a response whose details were null.
        adapter = new RTOInformationListAdapter(this, rtoInformationList);
        recyclerView.setAdapter(adapter);
        etSearchKeyword.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String searchString = etSearchKeyword.getText().toString();
                if(rtoInformationList != null) {
                    adapter.filter(searchString);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // Initial handler only; each error branch of showOrHideElements replaces it with a retry,
        // back or error-retry handler to match the panel shown.
        findViewById(R.id.actionButton).setOnClickListener( (view) -> {
            onActionButtonClick(view);
        });


        loadRtoInformation();
    }

    private void onActionButtonClick(View view) {
        loadRtoInformation();
    }

    private void onRetryClick(View view) {
        loadRtoInformation();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onErrorRetryClick(View view) {
        loadRtoInformation();
    }

    private void fetchRtoInformation(){
        TaskHandler.newInstance().fetchRTOInformation(this,true, new TaskHandler.ResponseHandler<RTOInformationResponse>() {
            @Override
            public void onResponse(RTOInformationResponse response) {
                // The fetch time and the response are stored before the status is examined, so a
                // non-200 response is cached as well. loadRtoInformation reuses a cached response
                // only when its status is 200.
                PreferencesHelper.setRtoInformationLastFetchTime(System.currentTimeMillis());
                PreferencesHelper.setRtoInformationResponse(response);
                // A status of 200 shows the list. A status from 201 to 499 shows the server's
                // status message as a server error. Any other code, like a transport error, shows
                // the generic error text.
                if(response.getStatusCode() == 200){
                    rtoInformationList = response.getDetails();
                    updateUI();
                }
                else if(response.getStatusCode() > 200 && response.getStatusCode() < 500){
                    showOrHideElements(true,true,false,response.getStatusMessage());
                }
                else{
                    showOrHideElements(true,true,false,"");
                }
            }

            @Override
            public void onError(String error) {
                showOrHideElements(true,true,false,"");
            }

        });
    }
    private void loadRtoInformation() {
        // When offline, every other flag is false and the connection-error panel is shown with a
        // retry button.
        if(!Utils.isNetworkConnected(this)){
            showOrHideElements(false,false,false,"");
            return;
        }
        long lastFetchTime = PreferencesHelper.getRtoInformationLastFetchTime();
        // A stored time of 0 or less skips the cache. A cached response with a status other than
        // 200 also falls through to a fresh fetch.
        if(lastFetchTime > 0 && Utils.isHoursDiff(lastFetchTime,3)){
            RTOInformationResponse rtoInformationResponse = PreferencesHelper.getRtoInformationResponse();
            if(rtoInformationResponse.getStatusCode() == 200){
                rtoInformationList = rtoInformationResponse.getDetails();
                updateUI();
                return;
            }
        }
        fetchRtoInformation();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                super.onOptionsItemSelected(item); return true;
        }
    }

    /**
     * The list and search box appear only when the screen is online with neither a server error
     * nor an empty result; otherwise the error panel shows. Branches are checked as offline first,
     * then empty result, then server error, so offline wins when several flags are set. With all
     * flags clear, only visibility changes.
     */
    public void showOrHideElements(boolean isOnline, boolean isServerError, boolean isResultEmpty, String serverMessage) {
        errorContainer.setVisibility((isOnline && !isServerError && !isResultEmpty) ? View.GONE : View.VISIBLE);
        etSearchKeyword.setVisibility((isOnline && !isServerError && !isResultEmpty) ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility((isOnline && !isServerError && !isResultEmpty) ? View.VISIBLE : View.GONE);
        if(!isOnline){
            errorImageView.setImageResource(R.drawable.wifi);
            titleText.setText(getString(R.string.txt_connection_error_title));
            subtitleText.setText(getString(R.string.txt_connection_error_subtitle));
            actionButton.setText(getString(R.string.btn_retry));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener((view) -> {
                onRetryClick(view);
            });
        }
        else if(isResultEmpty) {
            errorImageView.setImageResource(R.drawable.empty_folder);
            titleText.setText(getString(R.string.oops));
            subtitleText.setText(getString(R.string.no_result_found));
            actionButton.setText(getString(R.string.btn_try_again));
            actionButton.setVisibility(View.VISIBLE);
            // The empty-result button is labelled try again but closes the screen through
            // onBackClick.
            actionButton.setOnClickListener((view) -> {
                onBackClick(view);
            });
        }
        else if(isServerError){
            // With no server message, the generic error text is used; the title is the same either
            // way.
            if(Utils.isNullOrEmpty(serverMessage)) {
                titleText.setText(getString(R.string.txt_error_title));
                subtitleText.setText(getString(R.string.error_message));
            }
            else {
                titleText.setText(getString(R.string.txt_error_title));
                subtitleText.setText(serverMessage);
            }
            errorImageView.setImageResource(R.drawable.bug);
            actionButton.setText(getString(R.string.btn_try_again));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener((view) -> {
                onErrorRetryClick(view);
            });
        }
    }

    /**
     * A null or empty list shows the empty-result panel. Otherwise the adapter gets the list and
     * redraws all rows.
     */
    public void updateUI() {

        if(rtoInformationList != null && rtoInformationList.size() > 0) {
            showOrHideElements(true,false,false,"");
            if(adapter != null) {
                adapter.setData(rtoInformationList);
                adapter.notifyDataSetChanged();
            }
        }
        else {
            showOrHideElements(true,false,true,"");
        }
    }
}
