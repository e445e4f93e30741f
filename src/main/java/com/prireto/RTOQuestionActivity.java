/*
 * Loads a list of questions, reusing a stored response when PreferencesHelper has a fetch time,
 * Utils.isHoursDiff(lastFetchTime, 8) holds and the stored status is 200; otherwise it fetches
 * through TaskHandler and stores the response and the time. Results go to updateUI, which shuffles
 * the list and hands it to the adapter, or to showOrHideElements, which swaps the list for an
 * error panel. The panel's image, texts and action button depend on the case. Each panel case
 * rebinds the action button, so what it does depends on the last state shown.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.RTOQuestionAdapter;
import com.prireto.datamodels.RTOQuestion;
import com.prireto.datamodels.RTOQuestionResponse;
import com.prireto.handlers.TaskHandler;
import com.prireto.utils.PreferencesHelper;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RTOQuestionActivity extends AppCompatActivity {
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;
    /**
     * Replaced by each response's data and shuffled in place by updateUI.
     */
    public List<RTOQuestion> rtoQuestionList;
    private RTOQuestionAdapter adapter;
    private RecyclerView recyclerView;
    private View errorContainer;
    private ImageView errorImageView;
    private TextView titleText, subtitleText;
    private Button actionButton;

    private void fetchQuestions() {
        // The response and the current time are stored before the status is checked, so non-200
        // responses are saved too. loadQuestions reuses a stored response only when its status is
        // 200, so a stored error leads to a fresh fetch.
        TaskHandler.newInstance().fetchRTOQuestions(this, true, new TaskHandler.ResponseHandler<RTOQuestionResponse>() {
            @Override
            public void onResponse(RTOQuestionResponse response) {
                PreferencesHelper.setRtoQuestionLastFetchTime(System.currentTimeMillis());
                PreferencesHelper.setRtoQuestionResponse(response);
                if (response.getStatusCode() == 200) {
                    rtoQuestionList = response.getData();
                    updateUI();
                } else if (response.getStatusCode() > 200 && response.getStatusCode() < 500) {
                    showOrHideElements(true, true, false, response.getStatusMessage());
                } else {
                    // Show error message
                    showOrHideElements(true, true, false, "");
                }
            }

            @Override
            public void onError(String message) {
                // Show error message
                showOrHideElements(true, true, false, "");
            }
        });
    }

    /**
     * This is bound in onCreate, and the listener is replaced later whenever showOrHideElements
     * shows a panel.
     */
    private void onActionButtonClicked(View view) {
        loadQuestions();
    }

    private void onRetryClicked(View view) {
        loadQuestions();
    }

    private void onNavigateBackClicked(View view) {
        onBackPressed();
    }

    private void onTryAgainClicked(View view) {
        loadQuestions();
    }

    /**
     * The network check comes first, so when offline the connection panel shows even if a stored
     * response could have been used.
     */
    private void loadQuestions() {
        //Check if internet is available
        if (!Utils.isNetworkConnected(this)) {
            showOrHideElements(false, false, false, "");
            return;
        }
        //Load data from storage
        long lastFetchTime = PreferencesHelper.getRtoQuestionLastFetchTime();
        // A fetch time of 0 means nothing has been stored yet, so the code goes straight to
        // fetching.
        if (lastFetchTime > 0 && Utils.isHoursDiff(lastFetchTime, 8)) {
            RTOQuestionResponse response = PreferencesHelper.getRtoQuestionResponse();
            if (response.getStatusCode() == 200) {
                rtoQuestionList = response.getData();
                updateUI();
                return;
            }
        }
        //fetch remote data and update UI
        fetchQuestions();
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar home item only finish this screen.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_rto_question);
        nativeAdView = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this, nativeAdView);
        bannerContainer = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(this, bannerContainer);
        // Increment the views counter for the activity
        BaseApplication.RTO_QUESTION_SCREEN_VIEW_COUNTER++;
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RTOQuestionActivity.this.finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerViewList);
        errorContainer = findViewById(R.id.errorContainer);
        errorImageView = findViewById(R.id.errorImageView);
        titleText = findViewById(R.id.titleTextView);
        subtitleText = findViewById(R.id.subtitleTextView);
        actionButton = findViewById(R.id.actionButton);
        rtoQuestionList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter exists before loadQuestions runs, so updateUI's null check passes and the
        // list reaches it.
        adapter = new RTOQuestionAdapter(this, "RTO_QUESTIONS");
        recyclerView.setAdapter(adapter);
        findViewById(R.id.actionButton).setOnClickListener(view -> onActionButtonClicked(view));

        loadQuestions();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Every item returns true whatever super returns, marking it as handled.
        super.onOptionsItemSelected(menuItem);
        return true;
    }

    /**
     * The list is shown only when hasInternet is true and hasError and isEmptyList are false;
     * otherwise the error container shows. Missing internet wins over an empty list, and an empty
     * list wins over an error. For example, (true, true, false, "") gives the bug image and the
     * generic error text.
     */
    public void showOrHideElements(boolean hasInternet, boolean hasError, boolean isEmptyList,
                                   String error) {
        errorContainer.setVisibility(hasInternet && !hasError && !isEmptyList ? View.GONE :
                View.VISIBLE);
        recyclerView.setVisibility(hasInternet && !hasError && !isEmptyList ? View.VISIBLE :
                View.GONE);
        if (!hasInternet) {
            errorImageView.setImageResource(R.drawable.wifi);
            titleText.setText(getString(R.string.txt_connection_error_title));
            subtitleText.setText(getString(R.string.txt_connection_error_subtitle));
            actionButton.setText(getString(R.string.btn_retry));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onRetryClicked(view));
        } else if (isEmptyList) {
            errorImageView.setImageResource(R.drawable.empty_folder);
            titleText.setText(getString(R.string.oops));
            subtitleText.setText(getString(R.string.no_result_found));
            actionButton.setText(getString(R.string.btn_try_again));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onNavigateBackClicked(view));
        } else if (hasError) {
            // A null or empty error falls back to the generic message; otherwise the server's
            // message is shown as the subtitle.
            if (Utils.isNullOrEmpty(error)) {
                titleText.setText(getString(R.string.txt_error_title));
                subtitleText.setText(getString(R.string.error_message));
            } else {
                titleText.setText(getString(R.string.txt_error_title));
                subtitleText.setText(error);
            }
            errorImageView.setImageResource(R.drawable.bug);
            actionButton.setText(getString(R.string.btn_try_again));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onTryAgainClicked(view));
        }
    }

    public void updateUI() {
        // A null or empty list shows the empty panel and leaves the adapter untouched.
        if (rtoQuestionList == null || rtoQuestionList.isEmpty()) {
            showOrHideElements(true, false, true, "");
            return;
        }
        showOrHideElements(true, false, false, "");
        if (adapter != null) {
            // Shuffling in place gives a different order on each load, including loads from the
            // stored response.
            Collections.shuffle(rtoQuestionList);
            adapter.updateRTOQuestionList(rtoQuestionList);
        }
    }
}
