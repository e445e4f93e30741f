/*
 * Lists bike brands in a three-column grid, loads them from the network once when the screen is
 * created, and opens the model list for a tapped brand. onCreate wires views, ads and the adapter,
 * then calls fetchBrands. The TaskHandler callback in fetchBrands passes the response to updateUI
 * or reports an error. showOrHideElements is the one place that switches between the grid and the
 * empty/status layout. Taps come back through onItemSelected as positions into the same brands
 * list that feeds the adapter.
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

import com.prireto.adapters.BikesRecyclerViewAdapter;
import com.prireto.adapters.IRecyclerViewClickListener;
import com.prireto.datamodels.bikes.BikeBrand;
import com.prireto.datamodels.bikes.BikeBrandsResponse;
import com.prireto.handlers.TaskHandler;
import com.prireto.helpers.GlobalTracker;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class BikeBrandsActivity extends AppCompatActivity implements IRecyclerViewClickListener {

    private BikesRecyclerViewAdapter adapter;
    /**
     * Backs the grid and resolves tapped positions; updateUI appends to it and then hands it to
     * the adapter.
     */
    private final List<BikeBrand> brands = new ArrayList<>();

    private RecyclerView recyclerView;
    private View emptyLayout;
    private TextView noResultText;
    TemplateView nativeAdTemplate;
    RelativeLayout bannerContainer;


    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_brands);
        nativeAdTemplate = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this,nativeAdTemplate);
        bannerContainer=findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(this,bannerContainer);
        ImageView backIv = findViewById(R.id.back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        BaseApplication.BIKE_BRANDS_SCREEN_VIEW_COUNTER++;



        emptyLayout = findViewById(R.id.emptyLayout);
        noResultText = findViewById(R.id.noResultTv);

        recyclerView = findViewById(R.id.recyclerViewList);
        // Three columns per row; turning nested scrolling off keeps the RecyclerView out of its
        // parent's nested scroll handling.
        recyclerView.setLayoutManager(new GridLayoutManager(BikeBrandsActivity.this, 3));
        recyclerView.setNestedScrollingEnabled(false);

        // The same adapter class is used elsewhere with tags such as "BIKE_COLORS" and
        // "BIKE_VARIANTS". Here it gets "BIKE_BRANDS" and this activity as its click listener.
        adapter = new BikesRecyclerViewAdapter(BikeBrandsActivity.this,
                                               "BIKE_BRANDS",
                                                this);
        recyclerView.setAdapter(adapter);

        fetchBrands();

    }


    private void fetchBrands() {
        // Without a connection no request is made; the empty layout shows the no-network message
        // and the grid stays hidden.
        if(!Utils.isNetworkConnected(this)) {
            showOrHideElements(false, false, getString(R.string.no_network_message));
            return;
        }

        TaskHandler.newInstance().fetchBikeBrands(this, true, new TaskHandler.ResponseHandler<BikeBrandsResponse>() {
            @Override
            public void onResponse(BikeBrandsResponse response) {
                updateUI(response);
            }
            @Override
            public void onError(String message) {
                showOrHideElements(false, false, getString(R.string.error_message));
            }
        });
    }


    @Override
    public void onItemSelected(int position) {
        // Checks the position against the current list size, so a tap that arrives before data
        // loads, or is out of range, is ignored.
        if(brands != null && brands.size() > 0 && position < brands.size()) {
            if(brands.get(position) != null) {
                Bundle bundle = new Bundle();
                // The analytics bundle carries the brand name under "BIKE" along with a fixed
                // content type.
                bundle.putString("BIKE", "BIKE_BRAND " + brands.get(position).getBrandName());
                bundle.putString("content_type", "BIKE_BRAND");
                GlobalTracker.from(BikeBrandsActivity.this).sendSelectContentEvent(bundle);

                Intent bikeModelsIntent = new Intent(BikeBrandsActivity.this, BikeModelsActivity.class);
                // The whole BikeBrand object goes to BikeModelsActivity under the "BRAND" key.
                bikeModelsIntent.putExtra("BRAND", brands.get(position));
                startActivity(bikeModelsIntent);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home) {
            // On back button click event
            onBackPressed();
            return true;
        }
        // Any other item is passed to the superclass but still reported as handled, since true is
        // returned either way.
        super.onOptionsItemSelected(item);
        return true;
    }


    /**
     * (false, false, msg) shows msg with the empty layout visible and the grid hidden. (true,
     * true, "") hides the empty layout and shows the grid. (true, false, anything) shows the
     * no-result string and hides the grid, ignoring statusText.
     */
    public void showOrHideElements(boolean success, boolean hasRecords, String statusText) {
        if(!success)
            noResultText.setText(statusText);
        else
            noResultText.setText(getString(R.string.no_result_found));

        if (success && hasRecords)
            emptyLayout.setVisibility(View.GONE);
        else
            emptyLayout.setVisibility(View.VISIBLE);

        if (success && hasRecords) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }


    public void updateUI(BikeBrandsResponse response) {
        // Success needs a non-null response, status code 200 and at least one brand.
        if(response != null
           && response.getStatusCode() == 200
           && response.getData() != null
           && response.getData().size() > 0) {

            // Appends rather than replaces; fetchBrands runs once from onCreate, so the list
            // starts empty.
            brands.addAll(response.getData());
            adapter.updateBrandList(brands);
            showOrHideElements(true, true, "");
        }
        else {
            // Because success is true here, the error string passed in is not displayed;
            // noResultText gets the no-result string instead.
            showOrHideElements(true, false, getString(R.string.error_message));
        }
    }
}
