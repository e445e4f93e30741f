/*
 * Lists the car models of one brand. onCreate reads the CarBrand extra and sets up the ad views,
 * the back arrow and a vertical list, then loadModels asks TaskHandler for that brand's models.
 * updateUI copies a non-empty reply into models and hands the list to the adapter, and
 * showOrHideElements toggles between the list and the empty view. Tapping a row calls
 * onItemSelected, which opens CarModelDetailsActivity with the chosen model and the brand.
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

import com.prireto.adapters.CarsRecyclerViewAdapter;
import com.prireto.adapters.IRecyclerViewClickListener;
import com.prireto.datamodels.cars.CarBrand;
import com.prireto.datamodels.cars.CarModel;
import com.prireto.datamodels.cars.CarModelsResponse;
import com.prireto.handlers.TaskHandler;
import com.prireto.helpers.GlobalTracker;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class CarModelsActivity extends AppCompatActivity implements IRecyclerViewClickListener {
    /**
     * Null if the extra is missing, in which case loadModels asks for brand id "0".
     */
    private CarBrand carBrand;
    /**
     * Shared with the adapter through updateModelList; onItemSelected reads rows back from this
     * list by adapter position.
     */
    private final List<CarModel> models = new ArrayList<>();

    private TextView noResultText;
    private View emptyView;
    private RecyclerView recyclerView;
    private CarsRecyclerViewAdapter adapter;
    TemplateView nativeAdTemplate;
    RelativeLayout bannerContainer;

    /**
     * Finishes directly, the same as the back arrow and the home item.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_models);

        carBrand = (CarBrand) getIntent().getSerializableExtra("BRAND");
        nativeAdTemplate = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this,nativeAdTemplate);
        bannerContainer = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(this,bannerContainer);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BaseApplication.CAR_MODELS_SCREEN_VIEW_COUNTER++;

        emptyView = findViewById(R.id.emptyLayout);
        noResultText = findViewById(R.id.noResultTv);

        recyclerView = findViewById(R.id.recyclerViewList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        // Passing this activity as the listener sends row taps to onItemSelected.
        adapter = new CarsRecyclerViewAdapter(this, "CAR_MODELS", this);
        recyclerView.setAdapter(adapter);
        loadModels();
    }

    /**
     * Without a network connection it shows the no-network message and sends no request; an error
     * callback shows the generic error text, since responseReceived is false on both paths.
     */
    private void loadModels() {
        if(!Utils.isNetworkConnected(this)) {
            showOrHideElements(false, false, getString(R.string.no_network_message));
            return;
        }
        TaskHandler.ResponseHandler<CarModelsResponse> responseHandler = new TaskHandler.ResponseHandler<CarModelsResponse>() {
            @Override
            public void onResponse(CarModelsResponse response) {
                updateUI(response);
            }

            @Override
            public void onError(String errorMessage) {
                showOrHideElements(false, false, getString(R.string.error_message));
            }
        };
        TaskHandler.newInstance().fetchCarModels(this, carBrand != null ? String.valueOf(carBrand.getId()) : "0", true, responseHandler);
    }

    /**
     * An empty data list counts as no result, the same as a non-200 status. In that case
     * responseReceived is true, so the no-result text is shown instead of the error string.
     */
    public void updateUI(CarModelsResponse response) {
        if(response != null && response.getStatusCode() == 200 && response.getData() != null && response.getData().size() > 0) {
            // Appends to the list rather than replacing it.
            models.addAll(response.getData());
            adapter.updateModelList(models);
            showOrHideElements(true, true, "");
        } else {
            showOrHideElements(true, false, getString(R.string.error_message));
        }
    }

    @Override
    public void onItemSelected(int position) {
        // The bounds check skips any position past the end, for example position 3 when there are
        // three models.
        if(models != null && models.size() > 0 && position < models.size()) {
            if(models.get(position) != null) {
                Bundle bundle = new Bundle();
                bundle.putString("CAR", "CAR_MODEL "+models.get(position).getCarModelName());
                bundle.putString("content_type", "CAR_MODEL");
                GlobalTracker.from(this).sendSelectContentEvent(bundle);
                Intent intent = new Intent(this, CarModelDetailsActivity.class);
                // The detail screen reads the model under "CAR_MODEL"; the brand goes along under
                // "CAR_BRAND".
                intent.putExtra("CAR_MODEL", models.get(position));
                intent.putExtra("CAR_BRAND", carBrand);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns true for every item, even when only the superclass handles it.
     */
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

    /**
     * Only (true, true) shows the list. Every other combination shows the empty view, and the
     * passed message appears only when no response has been received.
     */
    public void showOrHideElements(boolean responseReceived, boolean isResultFound, String message) {
        if(!responseReceived) {
            noResultText.setText(message);
        } else {
            noResultText.setText(getString(R.string.no_result_found));
        }
        if (responseReceived && isResultFound) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        if (responseReceived && isResultFound) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
