/*
 * Shows one car variant's details across three tabs. onCreate reads the variant and model extras
 * and sets the toolbar title from them, then setupTabs creates the overview, specifications and
 * features fragments, attaches them to the ViewPager and starts loadVariantDetails. updateUI
 * splits a good reply into its three sections and publishes each one to its own fragment. Every
 * failure path only calls setAvailability on all three fragments, with flags that show whether a
 * response was received. The fragments are kept in fields so the response callbacks can reach them
 * after setup.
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
import com.prireto.datamodels.cars.CarModel;
import com.prireto.datamodels.cars.CarVariant;
import com.prireto.datamodels.cars.CarVariantDetailsResponse;
import com.prireto.fragments.FeaturesTabFragment;
import com.prireto.fragments.OverviewTabFragment;
import com.prireto.fragments.SpecificationsTabFragment;
import com.prireto.handlers.TaskHandler;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.tabs.TabLayout;

public class CarVariantDetailsActivity extends AppCompatActivity {
    private CarVariant carVariant;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Public fields, assigned in setupTabs before any request is sent.
     */
    public SpecificationsTabFragment specificationsTabFragment;
    public OverviewTabFragment overviewTabFragment;
    public FeaturesTabFragment featuresTabFragment;
    TemplateView nativeAdTemplate;
    RelativeLayout bannerContainer;

    /**
     * Finishes directly, the same as the home item.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_variant_details);
        nativeAdTemplate = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this,nativeAdTemplate);
        bannerContainer = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(this,bannerContainer);
        // CarModelDetailsActivity.onItemSelected passes both of these extras.
        carVariant = (CarVariant) getIntent().getSerializableExtra("CAR_VARIANT");
        CarModel carModel = (CarModel) getIntent().getSerializableExtra("CAR_MODEL");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The title joins the model name and the variant name through the format string; without a
        // variant a fixed title is used.
        if(carVariant != null) {
            TextView actionBarTitle = toolbar.findViewById(R.id.action_bar_title);
            actionBarTitle.setText(getString(R.string.format_variant_name, carModel.getCarModelName(), carVariant.getVariantName()));
        } else {
            TextView actionBarTitle = toolbar.findViewById(R.id.action_bar_title);
            actionBarTitle.setText(R.string.activity_car_variant_details);
        }
        BaseApplication.CAR_VARIANT_DETAILS_SCREEN_VIEW_COUNTER++;
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        // Moves the selected tab as pages are swiped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        setupTabs();
    }

    /**
     * The fragments must exist before loadVariantDetails runs, because every result path calls
     * them. Tab order follows the addFragment calls: overview, then specifications, then features.
     */
    private void setupTabs() {
        overviewTabFragment = OverviewTabFragment.newInstance();
        specificationsTabFragment = SpecificationsTabFragment.newInstance();
        featuresTabFragment = FeaturesTabFragment.newInstance();
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(overviewTabFragment, getString(R.string.tab_overview));
        pagerAdapter.addFragment(specificationsTabFragment, getString(R.string.tab_specification));
        pagerAdapter.addFragment(featuresTabFragment, getString(R.string.tab_features));
        // With three pages, a limit of 3 keeps all three fragments alive, so none is rebuilt when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        Utils.apply(this, tabLayout);
        loadVariantDetails();
    }

    /**
     * Returns true for every item; home closes the screen through onBackPressed.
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
     * Without a network connection all tabs get (false, false). An error callback gives (true,
     * false), the same as an unusable reply in showNoResult.
     */
    private void loadVariantDetails() {
        if(!Utils.isNetworkConnected(this)) {
            overviewTabFragment.setAvailability(false, false);
            specificationsTabFragment.setAvailability(false, false);
            featuresTabFragment.setAvailability(false, false);
            return;
        }
        TaskHandler.ResponseHandler<CarVariantDetailsResponse> responseHandler = new TaskHandler.ResponseHandler<CarVariantDetailsResponse>() {
            @Override
            public void onResponse(CarVariantDetailsResponse response) {
                updateUI(response);
            }

            @Override
            public void onError(String errorMessage) {
                overviewTabFragment.setAvailability(true, false);
                specificationsTabFragment.setAvailability(true, false);
                featuresTabFragment.setAvailability(true, false);
            }
        };
        // "0" is sent when no variant came in the intent.
        TaskHandler.newInstance().fetchCarVariantDetails(this, carVariant != null ? String.valueOf(carVariant.getId()) : "0", true, responseHandler);
    }

    /**
     * Only status 200 with non-null details counts as a result. Availability is set on all three
     * tabs before any section is published.
     */
    private void updateUI(CarVariantDetailsResponse response) {
        if(response != null && response.getStatusCode() == 200 && response.getDetails() != null) {
            overviewTabFragment.setAvailability(true, true);
            specificationsTabFragment.setAvailability(true, true);
            featuresTabFragment.setAvailability(true, true);

            overviewTabFragment.publishData(response.getDetails().getOverview());
            specificationsTabFragment.publishData(response.getDetails().getSpecifications());
            featuresTabFragment.publishData(response.getDetails().getFeatures());
        } else {
            showNoResult();
        }
    }

    /**
     * Uses the same flags as the error callback in loadVariantDetails.
     */
    private void showNoResult() {
        overviewTabFragment.setAvailability(true, false);
        specificationsTabFragment.setAvailability(true, false);
        featuresTabFragment.setAvailability(true, false);
    }
}
