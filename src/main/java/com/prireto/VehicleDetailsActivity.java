/*
 * Shows vehicle registration details that the launching Intent hands over, together with a fetch
 * status that can select an error panel instead. onCreate reads the extras, binds every view and
 * then calls applyFetchStatus. applyFetchStatus either fills the error panel for that status or
 * passes the details to bindDetails. Retries go through searchAgain, which reopens the loader
 * activity with the same registration number and action, then closes this one. detailsResponse
 * also feeds shareTo3rdPartyApps, which builds a plain-text share.
 */
package com.prireto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prireto.datamodels.VehicleDetails;
import com.prireto.datamodels.VehicleDetailsResponse;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

public class VehicleDetailsActivity extends AppCompatActivity {

    private View errorContainer;
    private LinearLayout contentLayout;
    private ImageView errorImage;
    private TextView titleText;
    private TextView subtitleText;
    private Button actionButton;

    private androidx.cardview.widget.CardView insuranceUptoCard;
    private androidx.cardview.widget.CardView insuranceCompanyCard;
    private androidx.cardview.widget.CardView ownershipCard;
    private androidx.cardview.widget.CardView financierCard;
    private androidx.cardview.widget.CardView vehicleColorCard;
    private androidx.cardview.widget.CardView seatCapacityCard;
    private androidx.cardview.widget.CardView vehicleAgeCard;
    private androidx.cardview.widget.CardView roadTaxCard;
    private androidx.cardview.widget.CardView ownerPopularityCard;
    private androidx.cardview.widget.CardView puccCard;

    private TextView ownerNameText;
    private TextView makerModelText;
    private TextView regDateText;
    private TextView fuelTypeText;
    private TextView vehicleClassText;
    private TextView regAuthorityText;
    private TextView engineNoText;
    private TextView chassisNoText;
    private TextView insuranceUptoText;
    private TextView insuranceCompanyText;
    private TextView fitnessUptoText;
    private TextView fuelNormsText;
    private TextView ownershipText;
    private TextView vehicleColorText;
    private TextView seatCapacityText;
    private TextView registrationNoText;
    private TextView vehicleAgeText;
    private TextView roadTaxText;
    private TextView ownerPopularityText;
    private TextView financierText;
    private TextView puccUptoText;

    /**
     * Set from the Intent extras in onCreate. searchAgain forwards these values to the loader
     * activity.
     */
    public String registrationNo;
    private String action;
    private String fetchStatus;
    private String fetchStatusMessage;
    /**
     * Null when the extra is absent. applyFetchStatus and shareTo3rdPartyApps both check for that
     * before reading the details.
     */
    private VehicleDetailsResponse detailsResponse;

    TemplateView nativeAdView;
    RelativeLayout bannerContainer;

    @SuppressLint("WrongConstant")
    private void applyFetchStatus() {
        // With a null or empty status, details are never shown. searchAgain either shows the
        // offline container or relaunches the loader and finishes.
        if (Utils.isNullOrEmpty(fetchStatus)) {
            searchAgain();
            return;
        }

        // The status strings are compared case-insensitively. showOrHideElements only toggles
        // visibility, so the texts and button are set here.
        if (fetchStatus.equalsIgnoreCase("no_internet")) {
            showOrHideElements(false, false, getString(R.string.app_internet_msg));
            errorImage.setImageResource(R.drawable.wifi);
            titleText.setText(getString(R.string.txt_connection_error_title));
            subtitleText.setText(getString(R.string.no_network_message));
            actionButton.setText(getString(R.string.btn_retry));

            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onNoInternetRetryClick(view));
            return;
        }

        // Passing (true, false) shows the error container and hides the content. The button on
        // this panel leaves the screen instead of retrying.
        if (fetchStatus.equalsIgnoreCase("no_data_available")) {
            showOrHideElements(true, false, fetchStatusMessage);
            errorImage.setImageResource(R.drawable.empty_folder);
            titleText.setText(getString(R.string.oops));
            subtitleText.setText(getString(R.string.no_result_found_info));
            actionButton.setText(getString(R.string.btn_go_back_search_again));

            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onNoDataBackClick(view));
            return;
        }

        if (fetchStatus.equalsIgnoreCase("error")) {
            showOrHideElements(true, false, fetchStatusMessage);

            // A null or empty status message falls back to the generic no-info text, under the
            // same title.
            if (Utils.isNullOrEmpty(fetchStatusMessage)) {
                titleText.setText(getString(R.string.oops));
                subtitleText.setText(getString(R.string.no_info));
            } else {
                titleText.setText(getString(R.string.oops));
                subtitleText.setText(fetchStatusMessage);
            }

            errorImage.setImageResource(R.drawable.bug);
            actionButton.setText(getString(R.string.btn_try_again));

            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onErrorRetryClick(view));
            return;
        }

        // Reached for any other non-empty status. When there are no details, the error container
        // is shown, but its image, texts and button are not set here.
        if (detailsResponse == null || detailsResponse.getDetails() == null) {
            showOrHideElements(true, false, fetchStatusMessage);
            return;
        }

        bindDetails(detailsResponse.getDetails());

        showOrHideElements(true, true, "");
    }

    @SuppressLint("WrongConstant")
    private void bindDetails(VehicleDetails vehicleDetails) {
        if (vehicleDetails == null) {
            showOrHideElements(true, false, getString(R.string.error_message));
            return;
        }

        ownerNameText.setText(vehicleDetails.getOwnerName());
        makerModelText.setText(vehicleDetails.getMakerModel());
        regDateText.setText(vehicleDetails.getRegistrationDate());
        registrationNoText.setText(vehicleDetails.getRegistrationNo());
        fuelTypeText.setText(vehicleDetails.getFuelType());
        vehicleClassText.setText(vehicleDetails.getVehicleClass());
        regAuthorityText.setText(vehicleDetails.getRegistrationAuthority());
        engineNoText.setText(vehicleDetails.getEngineNo());
        chassisNoText.setText(vehicleDetails.getChassisNo());

        // The age is derived from the registration date by Utils. An empty result hides the age
        // card rather than showing a blank value.
        String age = Utils.getVehicleAge(vehicleDetails.getRegistrationDate());

        if (Utils.isNullOrEmpty(age))
            vehicleAgeCard.setVisibility(View.GONE);
        else {
            vehicleAgeCard.setVisibility(View.VISIBLE);
            vehicleAgeText.setText(age);
        }

        if (Utils.isNullOrEmpty(vehicleDetails.getInsuranceUpto()))
            insuranceUptoCard.setVisibility(View.GONE);
        else {
            insuranceUptoCard.setVisibility(View.VISIBLE);
            insuranceUptoText.setText(vehicleDetails.getInsuranceUpto());
        }

        if (Utils.isNullOrEmpty(vehicleDetails.getInsuranceCompany()))
            insuranceCompanyCard.setVisibility(View.GONE);
        else {
            insuranceCompanyCard.setVisibility(View.VISIBLE);
            insuranceCompanyText.setText(vehicleDetails.getInsuranceCompany());
        }

        fitnessUptoText.setText(vehicleDetails.getFitnessUpto());
        fuelNormsText.setText(vehicleDetails.getFuelNorms());

        if (Utils.isNullOrEmpty(vehicleDetails.getOwnership())) {
            ownershipCard.setVisibility(View.GONE);
        } else {
            ownershipCard.setVisibility(View.VISIBLE);

            // The description is preferred over the raw value. Example: ownership "2" with an
            // empty description shows "2".
            if (Utils.isNullOrEmpty(vehicleDetails.getOwnershipDesc()))
                ownershipText.setText(vehicleDetails.getOwnership());
            else
                ownershipText.setText(vehicleDetails.getOwnershipDesc());
        }

        if (Utils.isNullOrEmpty(vehicleDetails.getFinancierName()))
            financierCard.setVisibility(View.GONE);
        else {
            financierCard.setVisibility(View.VISIBLE);
            financierText.setText(vehicleDetails.getFinancierName());
        }

        if (Utils.isNullOrEmpty(vehicleDetails.getVehicleColor()))
            vehicleColorCard.setVisibility(View.GONE);
        else {
            vehicleColorCard.setVisibility(View.VISIBLE);
            vehicleColorText.setText(vehicleDetails.getVehicleColor());
        }

        if (Utils.isNullOrEmpty(vehicleDetails.getSeatCapacity()))
            seatCapacityCard.setVisibility(View.GONE);
        else {
            seatCapacityCard.setVisibility(View.VISIBLE);
            seatCapacityText.setText(vehicleDetails.getSeatCapacity());
        }

        if (Utils.isNullOrEmpty(vehicleDetails.getRoadTaxPaidUpto()))
            roadTaxCard.setVisibility(View.GONE);
        else {
            roadTaxCard.setVisibility(View.VISIBLE);
            roadTaxText.setText(vehicleDetails.getRoadTaxPaidUpto());
        }

        if (Utils.isNullOrEmpty(vehicleDetails.getPucUpto()))
            puccCard.setVisibility(View.GONE);
        else {
            puccCard.setVisibility(View.VISIBLE);
            puccUptoText.setText(vehicleDetails.getPucUpto());
        }

        // Example: a search count of 1 or less hides the card. A count of 5 is formatted through
        // format_views with 5.
        if (vehicleDetails.getSearchCount() <= 1)
            ownerPopularityCard.setVisibility(View.GONE);
        else {
            ownerPopularityCard.setVisibility(View.VISIBLE);
            ownerPopularityText.setText(getString(R.string.format_views, vehicleDetails.getSearchCount()));
        }

        showOrHideElements(true, true, "");
    }

    private void onNoInternetRetryClick(View v) {
        searchAgain();
    }

    private void onNoDataBackClick(View v) {
        onBackPressed();
    }

    private void onErrorRetryClick(View v) {
        searchAgain();
    }

    private void onShareClick(View v) {
        shareTo3rdPartyApps();
    }

    /**
     * The two views are complementary. Content is shown only when both flags are true; any other
     * combination shows the error container.
     */
    private void showOrHideElements(boolean isNetworkConnected, boolean isDataExists, String errorMessage) {
        errorContainer.setVisibility(isNetworkConnected && isDataExists ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(isNetworkConnected && isDataExists ? View.VISIBLE : View.GONE);

    }

    public void searchAgain() {
        // The status is cleared before the network check. When offline, this screen stays open
        // with only its visibility toggled, and the error texts are left as they were.
        fetchStatus = "";
        if (!Utils.isNetworkConnected(VehicleDetailsActivity.this)) {
            showOrHideElements(false, false, getString(R.string.app_internet_msg));
            return;
        }

        // Reopens the loader with the same extras keys. finish() then removes this screen, so
        // going back does not return to it.
        Intent i = new Intent(VehicleDetailsActivity.this, SearchVehicleDetailsLoaderActivity.class);
        i.putExtra("REGISTRATION_NO", registrationNo);
        i.putExtra("ACTION", action);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_details);

        MyAdmobAdsManager.setNative2(this, nativeAdView = findViewById(R.id.my_templateNB));
        MyAdmobAdsManager.setBanner(this,bannerContainer = findViewById(R.id.banner_container));

        registrationNo = getIntent().getStringExtra("REGISTRATION_NO");
        action = getIntent().getStringExtra("ACTION");
        fetchStatus = getIntent().getStringExtra("data_fetch_status");
        fetchStatusMessage = getIntent().getStringExtra("data_fetch_status_message");
        // The cast assumes the sender put a VehicleDetailsResponse under this key. A missing extra
        // yields null.
        detailsResponse = (VehicleDetailsResponse) getIntent().getSerializableExtra("VEHICLE_DETAILS_DATA");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sharing works only when detailsResponse carries details; otherwise shareTo3rdPartyApps
        // shows a toast.
        findViewById(R.id.menu_share).setOnClickListener(view -> onShareClick(view));

        TextView registrationNoTitle = findViewById(R.id.txtCityName);
        // The header shows the registration number, or an empty string when it is null or empty.
        if (!Utils.isNullOrEmpty(registrationNo))
            registrationNoTitle.setText(registrationNo);
        else
            registrationNoTitle.setText("");

        errorContainer = findViewById(R.id.errorContainer);
        contentLayout = findViewById(R.id.contentLayout);
        errorImage = findViewById(R.id.errorImageView);
        titleText = findViewById(R.id.titleTextView);
        subtitleText = findViewById(R.id.subtitleTextView);
        actionButton = findViewById(R.id.actionButton);

        insuranceUptoCard = findViewById(R.id.cvInsuranceUpto);
        insuranceCompanyCard = findViewById(R.id.cvInsuranceCompany);
        ownershipCard = findViewById(R.id.cvOwnership);
        financierCard = findViewById(R.id.cvFinancier);
        vehicleColorCard = findViewById(R.id.cvVehicleColor);
        seatCapacityCard = findViewById(R.id.cvSeatCapacity);
        vehicleAgeCard = findViewById(R.id.cvVehicleAge);
        roadTaxCard = findViewById(R.id.cvRoadTaxPaidUpto);
        ownerPopularityCard = findViewById(R.id.cvOwnerPopularity);
        puccCard = findViewById(R.id.cvPuccUpto);

        ownerNameText = findViewById(R.id.ownerNameValue);
        makerModelText = findViewById(R.id.makerModelValue);
        regDateText = findViewById(R.id.regDateValue);
        fuelTypeText = findViewById(R.id.fuelTypeValue);
        vehicleClassText = findViewById(R.id.vehicleClassValue);
        regAuthorityText = findViewById(R.id.regAuthorityValue);
        engineNoText = findViewById(R.id.engineNoValue);
        chassisNoText = findViewById(R.id.chassisNoValue);
        insuranceUptoText = findViewById(R.id.insuranceUptoValue);
        insuranceCompanyText = findViewById(R.id.insuranceCompanyValue);
        fitnessUptoText = findViewById(R.id.fitnessUptoValue);
        fuelNormsText = findViewById(R.id.fuelNormsValue);
        ownershipText = findViewById(R.id.ownershipValue);
        vehicleColorText = findViewById(R.id.vehicleColorValue);
        seatCapacityText = findViewById(R.id.seatCapacityValue);
        registrationNoText = findViewById(R.id.registrationNoValue);
        vehicleAgeText = findViewById(R.id.vehicleAgeValue);
        roadTaxText = findViewById(R.id.roadTaxPaidUptoValue);
        ownerPopularityText = findViewById(R.id.ownerPopularityValue);
        financierText = findViewById(R.id.financierValue);
        puccUptoText = findViewById(R.id.puccUptoValue);

        // Must run after every findViewById above, because each of its branches writes to those
        // views.
        applyFetchStatus();
    }


    public void shareTo3rdPartyApps() {
        if (detailsResponse == null || detailsResponse.getDetails() == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.share_error), Toast.LENGTH_LONG).show();
            return;
        }

        VehicleDetails vehicleDetails = detailsResponse.getDetails();

        // Nine values fill the share_vehicle_detail template in this order. The template's
        // placeholders must match that order and count.
        String shareMessage = String.format(getString(R.string.share_vehicle_detail),
                vehicleDetails.getRegistrationNo(),
                vehicleDetails.getOwnerName(),
                vehicleDetails.getRegistrationAuthority(),
                vehicleDetails.getRegistrationDate(),
                vehicleDetails.getMakerModel(),
                vehicleDetails.getVehicleClass(),
                vehicleDetails.getFuelType(),
                vehicleDetails.getChassisNo(),
                vehicleDetails.getEngineNo()
        );


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The chooser lets the user pick the target app. Its title is a fixed string rather than a
        // resource.
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }
}
