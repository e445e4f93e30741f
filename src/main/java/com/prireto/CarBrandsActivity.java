/*
 * Lists car brands from the network in a three-column grid and opens the models screen for a
 * tapped brand. onCreate binds the views and ads, then loadBrands either reports no network
 * straight away or requests the brands through TaskHandler. A response goes to updateUI, and an
 * error goes to showOrHideElements. updateUI stores the brands in the brands list, which feeds the
 * adapter and which onItemSelected indexes by row position.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.CarsRecyclerViewAdapter;
import com.prireto.adapters.IRecyclerViewClickListener;
import com.prireto.datamodels.cars.CarBrand;
import com.prireto.datamodels.cars.CarBrandsResponse;
import com.prireto.handlers.TaskHandler;
import com.prireto.helpers.GlobalTracker;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsActivity extends AppCompatActivity implements IRecyclerViewClickListener {

    private RecyclerView recyclerView;
    private CarsRecyclerViewAdapter adapter;
    private View emptyLayout;
    private TextView noResultText;

    private final List<CarBrand> brands = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brands);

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
        // Shared static counter, bumped on each creation, so a configuration change that recreates
        // the activity counts again.
        BaseApplication.CAR_BRANDS_SCREEN_VIEW_COUNTER++;
        emptyLayout = findViewById(R.id.emptyLayout);
        noResultText = findViewById(R.id.noResultTv);
        recyclerView = findViewById(R.id.recyclerViewList);
        // Three columns: 7 brands lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CarsRecyclerViewAdapter(this, "CAR_BRANDS", this);
        recyclerView.setAdapter(adapter);

        loadBrands();
    }

    private void loadBrands() {

        if (!Utils.isNetworkConnected(CarBrandsActivity.this)) {
            showOrHideElements(false, false, getString(R.string.no_network_message));
            return;
        }

        // No brand or model id is passed; the request depends only on the context and the flag.
        TaskHandler.newInstance().fetchCarBrands(CarBrandsActivity.this, true, new TaskHandler.ResponseHandler<CarBrandsResponse>() {
            @Override
            public void onResponse(CarBrandsResponse response) {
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

        // After the superclass has had its turn, every item is reported as handled, whether or not
        // it was the home button.
        super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onItemSelected(int position) {
        // Positions past the end and null entries are ignored; for example, with 5 brands a
        // position of 5 does nothing.
        if (brands != null && brands.size() > 0 && position < brands.size() && brands.get(position) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("CAR", "CAR_BRAND " + brands.get(position).getBrandName());
            bundle.putString("content_type", "CAR_BRAND");
            GlobalTracker.from(this).sendSelectContentEvent(bundle);
            Intent nextActivity = new Intent(CarBrandsActivity.this, CarModelsActivity.class);
            // The whole brand object goes under the BRAND key for the next screen.
            nextActivity.putExtra("BRAND", brands.get(position));
            startActivity(nextActivity);
        }
    }

    /**
     * The text follows isSuccess alone, but visibility needs both flags, so success with no
     * records shows the empty layout with the no-result text.
     */
    public void showOrHideElements(boolean isSuccess, boolean hasRecords, String errorMessage) {

        if (!isSuccess) {
            noResultText.setText(errorMessage);
        } else
            noResultText.setText(getString(R.string.no_result_found));

        // show empty layout if there is no car brands
        if (isSuccess && hasRecords)
            emptyLayout.setVisibility(View.GONE);
        else
            emptyLayout.setVisibility(View.VISIBLE);

        // show recycler view if car brand(s) found
        if (isSuccess && hasRecords)
            recyclerView.setVisibility(View.VISIBLE);
        else
            recyclerView.setVisibility(View.GONE);
    }

    TemplateView nativeAdView;
    RelativeLayout bannerContainer;
    public void updateUI(CarBrandsResponse response) {

        // Every rejection path passes isSuccess as true, so the shown text is the no-result
        // string, not the error message given here.
        if (response == null || response.getStatusCode() != 200 || response.getData() == null || response.getData().size() <= 0) {
            showOrHideElements(true, false, getString(R.string.error_message));
            return;
        }

        // Appended rather than replaced, and the same list is handed to the adapter, keeping tap
        // positions and rows aligned.
        brands.addAll(response.getData());
        adapter.updateBrandList(brands);
        showOrHideElements(true, true, "");
    }
}
