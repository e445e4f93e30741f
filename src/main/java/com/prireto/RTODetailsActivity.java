/*
 * Screen that shows one RTO office, passed in the launching intent as a serialized RTODetail under
 * the key RTO_DETAIL. onCreate loads the native and banner ads, binds the views, sets the title to
 * the district or a default string, and bumps a static view counter on BaseApplication.
 * loadRtoDetails then fills the fields, and showOrHideElements switches between the content layout
 * and an empty layout that holds a message.
 */
package com.prireto;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.prireto.datamodels.RTODetail;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

public class RTODetailsActivity extends AppCompatActivity {


    private LinearLayout contentLayout;
    private View emptyLayout;
    private TextView noResultText;
    private RTODetail rtoDetail;
    private CardView addressCard;
    private CardView phoneCard;
    private CardView websiteCard;

    private TextView districtText;
    private TextView codeText;
    private TextView addressText;
    private TextView phoneText;
    private TextView websiteText;
    private TextView titleText;
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_details);

        // Null when the extra is missing; later code checks for that rather than failing.
        rtoDetail = (RTODetail) getIntent().getSerializableExtra("RTO_DETAIL");

        nativeAdView=findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(RTODetailsActivity.this,nativeAdView);

        bannerContainer=findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(RTODetailsActivity.this,bannerContainer);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleText = findViewById(R.id.title);
        // Without a detail, the title falls back to the screen's own name string.
        if(rtoDetail == null){
            titleText.setText(R.string.activity_rto_details);
        }
        else {
            titleText.setText(rtoDetail.getDistrict());
        }
        BaseApplication.RTO_DETAILS_SCREEN_VIEW_COUNTER++;
        emptyLayout = findViewById(R.id.emptyLayout);
        contentLayout = findViewById(R.id.contentLayout);
        noResultText = findViewById(R.id.noResultTv);

        addressCard = findViewById(R.id.cvRTOAddress);

        phoneCard = findViewById(R.id.cvRTOPhone);

        websiteCard = findViewById(R.id.cvRTOURL);

        districtText =   findViewById(R.id.rtoCityValue);

        codeText = findViewById(R.id.rtoCodeValue);

        addressText = findViewById(R.id.rtoAddressValue);

        phoneText =  findViewById(R.id.rtoPhoneValue);

        websiteText =  findViewById(R.id.rtoURLValue);

        loadRtoDetails();


    }

    private void loadRtoDetails(){
        // The data comes from the intent, yet the screen still checks connectivity. When offline,
        // showOrHideElements hides both layouts and only sets the message text.
        if(!Utils.isNetworkConnected(this)){
            showOrHideElements(false,false,getString(R.string.app_internet_msg));
            return;
        }
        if(rtoDetail == null){
            // Online with no detail shows the empty layout with the generic error message.
            showOrHideElements(true,false,getString(R.string.error_message));
        }
        else{
            districtText.setText(rtoDetail.getDistrict());
            codeText.setText(rtoDetail.getRtoCode());
            // Each optional field hides its whole card when it is null or empty, so no blank rows
            // appear. District and code are always set.
            if(Utils.isNullOrEmpty(rtoDetail.getAddress())){
                addressCard.setVisibility(View.GONE);
            }
            else {
                addressCard.setVisibility(View.VISIBLE);
                addressText.setText(rtoDetail.getAddress());
            }
            if(Utils.isNullOrEmpty(rtoDetail.getPhone())){
                phoneCard.setVisibility(View.GONE);
            }
            else {
                phoneCard.setVisibility(View.VISIBLE);
                phoneText.setText(rtoDetail.getPhone());
            }
            if(Utils.isNullOrEmpty(rtoDetail.getWebsite())){
                websiteCard.setVisibility(View.GONE);
            }
            else {
                websiteCard.setVisibility(View.VISIBLE);
                websiteText.setText(rtoDetail.getWebsite());
            }
            // An empty message leaves the existing noResultText untouched.
            showOrHideElements(true, true,"");
        }

    }
    /**
     * Online with details shows only the content layout. Online without details shows only the
     * empty layout. Offline hides both. A null or empty message keeps the previous text, so
     * callers pass "" to change only visibility.
     */
    private void showOrHideElements(boolean isOnline, boolean isDetailsAvailable,String errorMessage){
        if(errorMessage != null && !errorMessage.isEmpty()){
            noResultText.setText(errorMessage);
        }
        emptyLayout.setVisibility(!isOnline || isDetailsAvailable ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(isOnline && isDetailsAvailable ? View.VISIBLE : View.GONE);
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
}
