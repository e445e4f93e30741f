/*
 * Shows a searchable list of FuelStateCities items, loaded either from a response cached in
 * preferences or through TaskHandler. loadData first puts the screen into its no-network state,
 * then chooses between the cache and a network fetch. The fetch callback stores the response and
 * its time before deciding what to show. updateUI and showOrHideElements share one set of views:
 * the list and search box appear only for a successful, non-empty result. Otherwise an error panel
 * appears, and its action button is rewired for each case.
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

import com.prireto.adapters.FuelStateCityListAdapter;
import com.prireto.datamodels.FuelCityResponse;
import com.prireto.datamodels.FuelStateCities;
import com.prireto.handlers.TaskHandler;
import com.prireto.utils.PreferencesHelper;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class FuelCitySearchingActivity extends AppCompatActivity {

    public EditText etSearchKeyword;
    /**
     * Each successful load replaces this list with a new one. The adapter sees the new list only
     * through setData in updateUI.
     */
    public List<FuelStateCities> fuelStateCitiesList;
    public FuelStateCityListAdapter adapter;
    TemplateView adTemplateView;
    RelativeLayout bannerContainer;
    private View errorContainer;
    private ImageView errorImageView;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private Button actionButton;
    private RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_city_searching);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon finishes the screen directly, without going through onBackPressed.
                finish();
            }
        });

        adTemplateView = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this, adTemplateView);

        bannerContainer = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(this, bannerContainer);

        // Counts each creation of this screen in a static field of BaseApplication.
        BaseApplication.FUEL_CITY_SEARCHING_SCREEN_VIEW_COUNTER++;

        etSearchKeyword = findViewById(R.id.etSearchKeyword);

        recyclerView = findViewById(R.id.recyclerViewList);
        errorContainer = findViewById(R.id.errorContainer);
        errorImageView = findViewById(R.id.errorImageView);
        titleTextView = findViewById(R.id.titleTextView);
        subtitleTextView = findViewById(R.id.subtitleTextView);
        actionButton = findViewById(R.id.actionButton);

        fuelStateCitiesList = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list and is filled later by updateUI.
        adapter = new FuelStateCityListAdapter(this, fuelStateCitiesList);
        recyclerView.setAdapter(adapter);

        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, using the field's current text, which is the same content
                // as s.
                String text = etSearchKeyword.getText().toString();
                if (fuelStateCitiesList != null) {
                    adapter.filter(text);
                }
            }
        });
        // This listener is only the initial one. showOrHideElements replaces it with the retry or
        // back action whenever it shows an error state.
        findViewById(R.id.actionButton).setOnClickListener(view -> onActionButtonClick(view));

        loadData();

    }

    private void onActionButtonClick(View view) {
        loadData();
    }

    private void onRetryClick(View view) {
        loadData();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    //Error Container
    private void onErrorRetryClick(View view) {
        loadData();
    }

    private void loadData() {
        // With isNetworkAvailable false, this hides the list and search box and shows the
        // connection-error panel until a result arrives.
        showOrHideElements(false, false, false, "");
        long fuelCitySearchingLastFetchTime = PreferencesHelper.getFuelCitySearchingLastFetchTime();
        // The cache is used only when the stored fetch time is above 0 and Utils.isHoursDiff(time,
        // 3) returns true; every other case fetches from the network.
        if (fuelCitySearchingLastFetchTime > 0 && Utils.isHoursDiff(fuelCitySearchingLastFetchTime, 3)) {
            FuelCityResponse fuelCityResponse = PreferencesHelper.getFuelCityResponse();
            // A response is cached whatever its status, so a cached non-200 response leads to a
            // new fetch here.
            if (fuelCityResponse.getStatusCode() == 200) {
                fuelStateCitiesList = fuelCityResponse.getData();
                updateUI();
            } else {
                fetchFuelCities();
            }
        } else {
            fetchFuelCities();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }
        // Other items still reach the superclass, but this method reports every item as handled.
        super.onOptionsItemSelected(item);
        return true;
    }

    public void showOrHideElements(boolean isNetworkAvailable, boolean isError, boolean isEmptyData, String errorMessage) {
        // Content shows only when all three flags are favourable. For example, (true, false, true)
        // hides the list and search box and shows the panel.
        errorContainer.setVisibility(isNetworkAvailable && !isError && !isEmptyData ? View.GONE : View.VISIBLE);
        etSearchKeyword.setVisibility(isNetworkAvailable && !isError && !isEmptyData ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isNetworkAvailable && !isError && !isEmptyData ? View.VISIBLE : View.GONE);

        // The branches are tested in this order, so no network takes precedence over empty data,
        // and empty data over an error. With all flags favourable, no branch runs and the panel
        // stays hidden.
        if (!isNetworkAvailable) {
            errorImageView.setImageResource(R.drawable.wifi);
            titleTextView.setText(getString(R.string.txt_connection_error_title));
            subtitleTextView.setText(getString(R.string.txt_connection_error_subtitle));
            actionButton.setText(getString(R.string.btn_retry));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onRetryClick(view));
        } else if (isEmptyData) {
            errorImageView.setImageResource(R.drawable.empty_folder);
            titleTextView.setText(getString(R.string.oops));
            subtitleTextView.setText(getString(R.string.no_result_found));
            actionButton.setText(getString(R.string.btn_try_again));
            actionButton.setVisibility(View.VISIBLE);
            // On empty data, the button leaves the screen through onBackPressed instead of
            // retrying.
            actionButton.setOnClickListener(view -> onBackClick(view));
        } else if (isError) {
            // A null or empty message falls back to the generic error text.
            if (Utils.isNullOrEmpty(errorMessage)) {
                titleTextView.setText(getString(R.string.txt_error_title));
                subtitleTextView.setText(getString(R.string.error_message));
            } else {
                titleTextView.setText(getString(R.string.txt_error_title));
                subtitleTextView.setText(errorMessage);
            }
            errorImageView.setImageResource(R.drawable.bug);
            actionButton.setText(getString(R.string.btn_try_again));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onErrorRetryClick(view));
        }
    }

    private void fetchFuelCities() {
        TaskHandler.newInstance().fetchFuelCities(this, true, new TaskHandler.ResponseHandler<FuelCityResponse>() {
            @Override
            public void onResponse(FuelCityResponse response) {
                // The time and response are saved before the status check, so error responses are
                // cached too.
                PreferencesHelper.setFuelCitySearchingLastFetchTime(System.currentTimeMillis());
                PreferencesHelper.setFuelCityResponse(response);

                if (response.getStatusCode() == 200) {
                    fuelStateCitiesList = response.getData();
                    updateUI();
                } else {
                    // Codes 201 to 499 show the server's status message. Codes below 200, or 500
                    // and above, get the generic text.
                    if (response.getStatusCode() > 200 && response.getStatusCode() < 500) {
                        showOrHideElements(true, true, false, response.getStatusMessage());
                    } else {
                        showOrHideElements(true, true, false, "");
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The handler's error string is not shown; the generic error text is used instead.
                showOrHideElements(true, true, false, "");
            }
        });
    }

    public void updateUI() {
        // Updating Adapter
        if (fuelStateCitiesList != null && fuelStateCitiesList.size() > 0) {
            // A non-empty list shows the content and hands the list to the adapter. A null or
            // empty one falls to the no-result panel instead.
            showOrHideElements(true, false, false, "");
            if (adapter != null) {
                // setData is needed because fuelStateCitiesList now refers to a list object the
                // adapter was not built with.
                adapter.setData(fuelStateCitiesList);
                adapter.notifyDataSetChanged();
            }
        } else {
            showOrHideElements(true, false, true, "");
        }
    }
}
