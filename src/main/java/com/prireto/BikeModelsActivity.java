/*
 * Shows the bike models of one brand from the launching intent, fetched from the network into a
 * single-column list. onCreate binds the views and ads, then calls loadModels, which either
 * reports no network straight away or asks TaskHandler for the brand's models. The callback passes
 * a response to updateUI, or an error message to showOrHideElements. updateUI copies the models
 * into the models list that the adapter shows and that onItemSelected indexes, so list positions
 * and adapter rows line up. A tapped row is logged and opens the detail screen with that model and
 * the brand.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.BikesRecyclerViewAdapter;
import com.prireto.adapters.IRecyclerViewClickListener;
import com.prireto.datamodels.bikes.BikeBrand;
import com.prireto.datamodels.bikes.BikeModel;
import com.prireto.datamodels.bikes.BikeModelsResponse;
import com.prireto.handlers.TaskHandler;
import com.prireto.helpers.GlobalTracker;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class BikeModelsActivity extends AppCompatActivity implements IRecyclerViewClickListener {

    private RecyclerView recyclerView;
    private BikesRecyclerViewAdapter adapter;
    private View emptyLayout;
    private TextView noResultText;

    private final List<BikeModel> models = new ArrayList<>();

    private BikeBrand brand;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_models);

        // Null when the intent carries no BRAND extra; loadModels then asks for brand id "0".
        brand = (BikeBrand) getIntent().getSerializableExtra("BRAND");
        nativeAdView = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this, nativeAdView);
        bannerContainer = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(this, bannerContainer);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        BaseApplication.BIKE_MODELS_SCREEN_VIEW_COUNTER++;
        emptyLayout = findViewById(R.id.emptyLayout);
        noResultText = findViewById(R.id.noResultTv);
        recyclerView = findViewById(R.id.recyclerViewList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // This activity is both the host and the click listener, so taps come back through
        // onItemSelected with a row position.
        adapter = new BikesRecyclerViewAdapter(this, "BIKE_MODELS", this);
        recyclerView.setAdapter(adapter);

        loadModels();
    }

    private void loadModels() {

        // The connection is checked before any request, so the empty view shows the no-network
        // text instead of waiting on a call.
        if (!Utils.isNetworkConnected(BikeModelsActivity.this)) {
            showOrHideElements(false, false, getString(R.string.no_network_message));
            return;
        }

        TaskHandler.newInstance().fetchBikeModels(BikeModelsActivity.this, brand != null ? String.valueOf(brand.getId()) : "0", true, new TaskHandler.ResponseHandler<BikeModelsResponse>() {
            @Override
            public void onResponse(BikeModelsResponse response) {
                updateUI(response);
            }

            @Override
            public void onError(String message) {
                showOrHideElements(false, false, getString(R.string.error_message));
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onItemSelected(int position) {
        // Ignores positions past the end of the list and null entries; for example, with 3 models
        // a position of 3 does nothing.
        if (models != null && models.size() > 0 && position < models.size() && models.get(position) != null) {
            Bundle bundle = new Bundle();
            // The analytics value prefixes the name, so a model named Alpha logs "BIKE_MODEL
            // Alpha".
            bundle.putString("BIKE", "BIKE_MODEL " + models.get(position).getBikeModelName());
            bundle.putString("content_type", "BIKE_MODEL");
            GlobalTracker.from(this).sendSelectContentEvent(bundle);
            Intent nextActivity = new Intent(BikeModelsActivity.this, BikeModelDetailsActivity.class);
            nextActivity.putExtra("BIKE_MODEL", models.get(position));
            nextActivity.putExtra("BIKE_BRAND", brand);
            startActivity(nextActivity);
        }
    }

    /**
     * isSuccess alone picks the text: the caller's message on failure, otherwise the no-result
     * string. Only success with records hides the empty layout and shows the list; every other
     * pair of flags does the reverse.
     */
    public void showOrHideElements(boolean isSuccess, boolean hasRecords, String errorMessage) {

        if (!isSuccess) {
            noResultText.setText(errorMessage);
        } else
            noResultText.setText(getString(R.string.no_result_found));

        // show empty layout if there are no bike models
        if (isSuccess && hasRecords)
            emptyLayout.setVisibility(View.GONE);
        else
            emptyLayout.setVisibility(View.VISIBLE);

        // show recycler view if bike model(s) found
        if (isSuccess && hasRecords)
            recyclerView.setVisibility(View.VISIBLE);
        else
            recyclerView.setVisibility(View.GONE);
    }

    TemplateView nativeAdView;
    RelativeLayout bannerContainer;
    public void updateUI(BikeModelsResponse response) {
        // A non-200 status, missing data or an empty list all count as no result. Because
        // isSuccess is true here, the empty view shows the no-result string rather than the
        // message passed in.
        if (response == null || response.getStatusCode() != 200 || response.getData() == null || response.getData().size() <= 0) {
            showOrHideElements(true, false, getString(R.string.error_message));
            return;
        }

        // Appends to the same list that onItemSelected reads, keeping tap positions aligned with
        // the adapter's rows.
        models.addAll(response.getData());
        // add a list of bike models to recycler view adapter
        adapter.updateModelList(models);
        showOrHideElements(true, true, "");
    }
}
