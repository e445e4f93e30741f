/*
 * Shows one bike variant's details in three tabs (overview, specifications and features), filled
 * from a single network request. onCreate reads the variant and its model from the intent and sets
 * the toolbar title from both names. It then calls setupTabs, which builds the three fragments
 * into the pager and only then calls loadVariantDetails. That method and its callbacks tell each
 * fragment whether data is available and, on success, hand each fragment its part of the response.
 * The fragment fields must therefore be set before the request starts.
 */
package com.prireto;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.prireto.adapters.TabPagerAdapter;
import com.prireto.datamodels.bikes.BikeModel;
import com.prireto.datamodels.bikes.BikeVariant;
import com.prireto.datamodels.bikes.BikeVariantDetailsResponse;
import com.prireto.fragments.BikeFeaturesTabFragment;
import com.prireto.fragments.BikeOverviewTabFragment;
import com.prireto.fragments.BikeSpecificationsTabFragment;
import com.prireto.handlers.TaskHandler;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.tabs.TabLayout;

public class BikeVariantDetailsActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Assigned in setupTabs before the request is made; the response callbacks read these fields.
     */
    public BikeOverviewTabFragment overviewTabFragment;
    public BikeSpecificationsTabFragment specificationsTabFragment;
    public BikeFeaturesTabFragment featuresTabFragment;
    private BikeVariant variant;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_variant_details);
        nativeAdView = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this, nativeAdView);
        bannerContainer = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(this, bannerContainer);
        // Null when the intent has no BIKE_VARIANT extra. The title then falls back to the screen
        // name, and the request uses id "0".
        variant = (BikeVariant) getIntent().getSerializableExtra("BIKE_VARIANT");
        /* for bike model */
        BikeModel model = (BikeModel) getIntent().getSerializableExtra("BIKE_MODEL");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The formatted title joins the model name and the variant name, and it reads the model
        // extra whenever a variant is present.
        if (variant != null)
            ((TextView) toolbar.findViewById(R.id.action_bar_title)).setText(getString(R.string.format_variant_name, model.getBikeModelName(), variant.getVariantName()));
        else
            ((TextView) toolbar.findViewById(R.id.action_bar_title)).setText(R.string.activity_bike_variant_details);
        BaseApplication.BIKE_VARIANT_DETAILS_SCREEN_VIEW_COUNTER++;
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        // Keeps the selected tab in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        setupTabs();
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

    private void setupTabs() {
        // add created tabs to the tabLayout

        overviewTabFragment = BikeOverviewTabFragment.newInstance();
        specificationsTabFragment = BikeSpecificationsTabFragment.newInstance();
        featuresTabFragment = BikeFeaturesTabFragment.newInstance();

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(overviewTabFragment, getString(R.string.tab_overview));
        adapter.addFragment(specificationsTabFragment, getString(R.string.tab_specification));
        adapter.addFragment(featuresTabFragment, getString(R.string.tab_features));

        // With three pages, a limit of 3 keeps every tab's page retained whichever one is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        Utils.apply(BikeVariantDetailsActivity.this, tabLayout);

        // Called last, so the three fragment fields are already assigned when the callbacks run.
        loadVariantDetails();
    }

    private void loadVariantDetails() {

        // Offline passes false, false to each fragment, while a failed or empty response passes
        // true, false, so the tabs get a distinct pair of flags for each case.
        if (!Utils.isNetworkConnected(BikeVariantDetailsActivity.this)) {
            overviewTabFragment.setAvailability(false, false);
            specificationsTabFragment.setAvailability(false, false);
            featuresTabFragment.setAvailability(false, false);
            return;
        }

        TaskHandler.newInstance().fetchBikeVariantDetails(BikeVariantDetailsActivity.this, variant != null ? String.valueOf(variant.getId()) : "0", true, new TaskHandler.ResponseHandler<BikeVariantDetailsResponse>() {
            @Override
            public void onResponse(BikeVariantDetailsResponse response) {
                // Details are required. A non-200 status or missing details is treated the same as
                // a call error.
                if (response == null || response.getStatusCode() != 200 || response.getDetails() == null) {
                    // there was an error / [result not found] in the api call
                    overviewTabFragment.setAvailability(true, false);
                    specificationsTabFragment.setAvailability(true, false);
                    featuresTabFragment.setAvailability(true, false);
                    return;
                }

                // Availability is set on all three tabs before any data is published.
                overviewTabFragment.setAvailability(true, true);
                specificationsTabFragment.setAvailability(true, true);
                featuresTabFragment.setAvailability(true, true);
                // Each tab receives only its own section of the details.
                overviewTabFragment.publishData(response.getDetails().getOverview());
                specificationsTabFragment.publishData(response.getDetails().getSpecifications());
                featuresTabFragment.publishData(response.getDetails().getFeatures());
            }

            @Override
            public void onError(String message) {
                overviewTabFragment.setAvailability(true, false);
                specificationsTabFragment.setAvailability(true, false);
                featuresTabFragment.setAvailability(true, false);
            }
        });
    }

    TemplateView nativeAdView;
    RelativeLayout bannerContainer;
}
