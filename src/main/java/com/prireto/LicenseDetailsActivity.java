/*
 * Shows the outcome of a driving-license lookup passed in the launching Intent: the lookup inputs,
 * a fetch status with an optional message, and a serialized LicenseDetailsResponse. onCreate reads
 * these extras, binds every view and calls updateContentState. That method picks one of four
 * outcomes from the status: a no-internet panel, an empty-result panel, an error panel, or the
 * details. Retry buttons go through relaunchLicenseSearch, which restarts the loader with the
 * saved inputs and finishes this activity. When details appear, cards for empty optional fields
 * are hidden and a rating prompt may be posted on the Handler, which onDestroy clears.
 */
package com.prireto;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.prireto.datamodels.LicenseDetails;
import com.prireto.datamodels.LicenseDetailsResponse;
import com.prireto.helpers.GlobalTracker;
import com.prireto.utils.GlobalReferenceEngine;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

public class LicenseDetailsActivity extends AppCompatActivity {

    /**
     * Panel for every state other than shown details; showOrHideElements keeps it and
     * contentLayout from being visible together.
     */
    private View errorContainer;

    private LinearLayout contentLayout;

    /**
     * Cards for optional values, hidden when their value is empty; challanCard instead follows a
     * global flag.
     */
    private CardView validFromCard, validToCard, vehicleClassCard, challanCard, rtoCodeCard;
    private CardView checkChallanButton, genderCard;

    private TextView licenseNoValue;
    private TextView dobValue;
    private TextView holderNameValue;
    private TextView dateOfIssueValue;
    private TextView currentStatusValue;
    private TextView lastTransactionAtValue;
    private TextView validFromValue;
    private TextView validToValue;
    private TextView vehicleClassValue;
    private TextView genderValue;
    private TextView rtoCodeValue;

    private ImageView errorImageView;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private Button actionButton;

    /**
     * Result from the loader; null when the extra is missing, which leads to the error panel in
     * updateContentState and to a toast in shareTo3rdPartyApps.
     */
    private LicenseDetailsResponse licenseDetailsResponse;

    /**
     * Null or empty starts a new search; "no_internet", "no_data_available" and "error" (compared
     * ignoring case) choose an error panel; any other value means details are expected.
     */
    private String fetchStatus;
    private String fetchStatusMessage;

    /**
     * Lookup inputs, kept so that a retry or the challan search can reuse them.
     */
    private String licenseNo;
    private String dob;

    /**
     * Not read here; it is passed back to the loader unchanged on retry.
     */
    private String action;

    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity, the
     * main thread, where the dialog must be shown.
     */
    private final Handler handler = new Handler();

    TemplateView nativeAdView;

    RelativeLayout bannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_details);

        // Both ad requests run asynchronously; the native ad fills the template when it arrives,
        // and the banner view is added into the container at once.
        MyAdmobAdsManager.setNative2(LicenseDetailsActivity.this, nativeAdView = findViewById(R.id.my_templateNB));
        MyAdmobAdsManager.setBanner(LicenseDetailsActivity.this, bannerContainer = findViewById(R.id.banner_container));

        this.licenseNo = getIntent().getStringExtra("DL_NO");
        this.dob = getIntent().getStringExtra("DOB");
        this.action = getIntent().getStringExtra("ACTION");

        this.fetchStatus = getIntent().getStringExtra("data_fetch_status");
        this.fetchStatusMessage = getIntent().getStringExtra("data_fetch_status_message");
        // getSerializableExtra returns null when the extra is absent; every later use checks for
        // that first.
        this.licenseDetailsResponse = (LicenseDetailsResponse) getIntent().getSerializableExtra("LICENSE_DETAILS_DATA");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LicenseDetailsActivity.this.finish();
            }
        });
        // Static counter on BaseApplication, bumped on every onCreate, so it counts across
        // instances for the life of the process.
        BaseApplication.LICENSE_DETAILS_SCREEN_VIEW_COUNTER++;

        errorContainer = findViewById(R.id.errorContainer);

        contentLayout = findViewById(R.id.contentLayout);

        errorImageView = findViewById(R.id.errorImageView);
        titleTextView = findViewById(R.id.titleTextView);
        subtitleTextView = findViewById(R.id.subtitleTextView);
        actionButton = findViewById(R.id.actionButton);

        validFromCard = findViewById(R.id.cvValidFrom);
        validToCard = findViewById(R.id.cvValidTo);
        vehicleClassCard = findViewById(R.id.cvVehicleClass);
        challanCard = findViewById(R.id.cvChallan);
        checkChallanButton = findViewById(R.id.btnCheckChallan);
        genderCard = findViewById(R.id.cvGender);
        rtoCodeCard = findViewById(R.id.cvRtoCode);

        licenseNoValue = findViewById(R.id.licenseNoValue);
        dobValue = findViewById(R.id.dobValue);
        holderNameValue = findViewById(R.id.holderNameValue);
        dateOfIssueValue = findViewById(R.id.dateOfIssueValue);
        currentStatusValue = findViewById(R.id.currentStatusValue);
        lastTransactionAtValue = findViewById(R.id.lastTransactionAtValue);
        validFromValue = findViewById(R.id.validFromValue);
        validToValue = findViewById(R.id.validToValue);
        vehicleClassValue = findViewById(R.id.vehicleClassValue);
        genderValue = findViewById(R.id.genderValue);
        rtoCodeValue = findViewById(R.id.rtoCodeValue);

        // Must run after all views are bound, since every branch except the online relaunch
        // touches them.
        updateContentState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action_share item in this menu is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.share_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every branch reports the item as handled, even unknown ones after the superclass has
        // seen them.
        switch (id) {
            // The toolbar's up arrow takes the same path as Back, which only finishes.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_share:
                GlobalTracker.from(this).sendSelectButtonEvent("SHARE_LICENSE_DETAILS");
                shareTo3rdPartyApps();
                return true;
            default:
                super.onOptionsItemSelected(item);
                return true;
        }
    }

    public void rateUsDialog() {
        // The prompt arrives 3000 ms after the details appear, so the user may already be leaving;
        // no dialog is shown on a finishing activity.
        if (!isFinishing()) {
            AlertDialog rateDialog = new AlertDialog.Builder(this).create();
            rateDialog.setTitle("Loving our App?");
            rateDialog.setMessage("Hope we helped you out with getting accurate driving license information, provided great look and feel of the app?");
            // A touch outside does not close it; the user answers with a button or with Back.
            rateDialog.setCanceledOnTouchOutside(false);
            rateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", (dialog, which) -> onRateNoClicked(dialog, which));
            rateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "RATE US 5 STAR", (dialog, which) -> onRateYesClicked(dialog, which));
            rateDialog.show();
        }
    }

    public void shareTo3rdPartyApps() {
        // Sharing needs the parsed details; without them a toast is shown instead of an empty
        // share.
        if (this.licenseDetailsResponse != null && this.licenseDetailsResponse.getDetails() != null) {
            LicenseDetails details = this.licenseDetailsResponse.getDetails();

            // Argument order: license number, holder name, date of birth, issue date, last
            // transaction, status, valid from, valid to; the template's placeholders must follow
            // that order, and vehicle class, gender and RTO code are not shared.
            String shareText = String.format(getString(R.string.share_license_detail), details.getLicenseNo(), details.getHolderName(), details.getDob(), details.getDateOfIssue(),
                    details.getLastTransactionAt(), details.getCurrentStatus(), details.getValidFrom(), details.getValidTo());

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The chooser asks the user for the target app on each share.
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } else Toast.makeText(this, getString(R.string.share_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A rating prompt still pending is dropped with this window; a recreated screen posts its
        // own.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showLicenseDetails(LicenseDetails licenseDetails) {
        // Guard for a missing detail object: the error panel is shown and no field is filled.
        if (licenseDetails == null) {
            this.showOrHideElements(true, false, getString(R.string.error_message));
            return;
        }

        // These core fields are set even when their values are empty; only the cards below can be
        // hidden.
        licenseNoValue.setText(licenseDetails.getLicenseNo());
        dobValue.setText(licenseDetails.getDob());
        holderNameValue.setText(licenseDetails.getHolderName());
        dateOfIssueValue.setText(licenseDetails.getDateOfIssue());
        currentStatusValue.setText(licenseDetails.getCurrentStatus());
        lastTransactionAtValue.setText(licenseDetails.getLastTransactionAt());

        // Each optional card is hidden for a null or empty value and made visible otherwise; the
        // same pattern repeats for valid-to, vehicle class, RTO code and gender.
        if (Utils.isNullOrEmpty(licenseDetails.getValidFrom())) validFromCard.setVisibility(View.GONE);
        else {
            validFromCard.setVisibility(View.VISIBLE);
            validFromValue.setText(licenseDetails.getValidFrom());
        }

        if (Utils.isNullOrEmpty(licenseDetails.getValidTo())) validToCard.setVisibility(View.GONE);
        else {
            validToCard.setVisibility(View.VISIBLE);
            validToValue.setText(licenseDetails.getValidTo());
        }

        if (Utils.isNullOrEmpty(licenseDetails.getVehicleClass())) vehicleClassCard.setVisibility(View.GONE);
        else {
            vehicleClassCard.setVisibility(View.VISIBLE);
            vehicleClassValue.setText(licenseDetails.getVehicleClass());
        }

        if (Utils.isNullOrEmpty(licenseDetails.getRtoCode())) rtoCodeCard.setVisibility(View.GONE);
        else {
            rtoCodeCard.setVisibility(View.VISIBLE);
            rtoCodeValue.setText(licenseDetails.getRtoCode());
        }

        if (Utils.isNullOrEmpty(licenseDetails.getGender())) genderCard.setVisibility(View.GONE);
        else {
            genderCard.setVisibility(View.VISIBLE);
            genderValue.setText(licenseDetails.getGender());
        }

        // The challan shortcut depends on a global flag, not on this license's data.
        if (GlobalReferenceEngine.showSearchChallanButton) {
            challanCard.setVisibility(View.VISIBLE);
            checkChallanButton.setOnClickListener(view -> openChallanSearch(view));
        } else challanCard.setVisibility(View.GONE);

        this.showOrHideElements(true, true, "");

        // show rating prompt
        if (GlobalReferenceEngine.showRatingDialog) {
            // If the activity is destroyed before the 3000 ms pass, onDestroy removes this post
            // and no prompt appears.
            handler.postDelayed(() -> showRateUsDialogDelayed(), 3000);
        }
    }

    private void openChallanSearch(View view) {
        // Starts a challan search keyed by the license number, with its search type taken from
        // Utils.getSearchTypeByNo; this activity stays open underneath.
        Intent intent = new Intent(LicenseDetailsActivity.this, SearchResultLoaderActivity.class);
        intent.putExtra("REGISTRATION_NO", this.licenseNo);
        intent.putExtra("SEARCH_TYPE", Utils.getSearchTypeByNo(this.licenseNo));
        intent.putExtra("ACTION", "SAVE");
        LicenseDetailsActivity.this.startActivity(intent);
    }

    private void showRateUsDialogDelayed() {
        this.rateUsDialog();
    }

    private void onNoInternetRetryClicked(View view) {
        relaunchLicenseSearch();
    }

    private void onGoBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Same path as the no-internet Retry: both relaunch the lookup with the saved inputs.
     */
    private void onErrorRetryClicked(View view) {
        relaunchLicenseSearch();
    }

    /**
     * (true, true) shows the content; any other combination shows the error panel, so with no
     * network (false first) the connection-error panel and its Retry are shown.
     */
    private void showOrHideElements(boolean isNetworkConnected, boolean isDataExists, String statusMessage) {
        // Both visibilities come from one condition, so exactly one of the two panels is visible.
        errorContainer.setVisibility(isNetworkConnected && isDataExists ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(isNetworkConnected && isDataExists ? View.VISIBLE : View.GONE);
    }

    private void onRateNoClicked(DialogInterface dialog, int which) {
        // The choice is recorded before the dialog closes; the YES handler below does the same
        // with its own event name.
        GlobalTracker.from(this).sendSelectButtonEvent("RATE_APP_NO");
        dialog.dismiss();
    }

    private void onRateYesClicked(DialogInterface dialog, int which) {
        GlobalTracker.from(this).sendSelectButtonEvent("RATE_APP_YES");
        dialog.dismiss();
        try {
            Toast.makeText(this, getString(R.string.rating_redirect_toast_message), Toast.LENGTH_LONG).show();
            // The market: scheme opens the store app; if nothing handles it,
            // ActivityNotFoundException is thrown and the web listing is tried instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.prireto")));
        } catch (ActivityNotFoundException anfe) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.prireto"));
            // The web fallback starts only if some app can open it; with neither handler, the user
            // sees only the toast.
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            }
        }
    }

    private void updateContentState() {
        // Null or empty means the loader passed no result, so a new lookup is started instead.
        if (Utils.isNullOrEmpty(this.fetchStatus)) {
            relaunchLicenseSearch();
        } else if (this.fetchStatus.equalsIgnoreCase("no_internet")) {
            // Offline: the error panel gets the Wi-Fi image and the connection texts, and a Retry
            // button that reruns the lookup.
            this.showOrHideElements(false, false, getString(R.string.app_internet_msg));

            errorImageView.setImageResource(R.drawable.wifi);

            titleTextView.setText(getString(R.string.txt_connection_error_title));
            subtitleTextView.setText(getString(R.string.no_network_message));

            actionButton.setText(getString(R.string.btn_retry));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onNoInternetRetryClicked(view));
        } else if (this.fetchStatus.equalsIgnoreCase("no_data_available")) {
            // The search worked but found nothing, so the button only closes this screen rather
            // than retrying.
            this.showOrHideElements(true, false, this.fetchStatusMessage);

            errorImageView.setImageResource(R.drawable.empty_folder);

            titleTextView.setText(getString(R.string.oops));
            subtitleTextView.setText(getString(R.string.no_result_found_license_info));

            actionButton.setText(getString(R.string.btn_go_back_search_again));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onGoBackClicked(view));
        } else if (this.fetchStatus.equalsIgnoreCase("error")) {
            this.showOrHideElements(true, false, this.fetchStatusMessage);

            // A message from the loader replaces the generic subtitle when present; the title is
            // the same either way.
            if (Utils.isNullOrEmpty(this.fetchStatusMessage)) {
                titleTextView.setText(getString(R.string.oops));
                subtitleTextView.setText(getString(R.string.no_license_info));
            } else {
                titleTextView.setText(getString(R.string.oops));
                subtitleTextView.setText(this.fetchStatusMessage);
            }

            errorImageView.setImageResource(R.drawable.bug);

            actionButton.setText(getString(R.string.btn_try_again));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(view -> onErrorRetryClicked(view));
        } else {
            // Any other status expects a response with details; without one, the error panel
            // appears holding whatever its views already show.
            if (this.licenseDetailsResponse == null || this.licenseDetailsResponse.getDetails() == null) {
                this.showOrHideElements(true, false, this.fetchStatusMessage);
            } else {
                this.showLicenseDetails(this.licenseDetailsResponse.getDetails());
                this.showOrHideElements(true, true, "");
            }
        }
    }

    /**
     * Repeats the lookup with the saved inputs. When offline, the error panel stays shown and the
     * activity stays open. When online, the loader is started and this activity finishes so it is
     * not left underneath.
     */
    private void relaunchLicenseSearch() {
        // The status is cleared first, so the old outcome is no longer held whichever branch
        // follows.
        this.fetchStatus = "";
        if (!Utils.isNetworkConnected(LicenseDetailsActivity.this)) {
            this.showOrHideElements(false, false, getString(R.string.app_internet_msg));
        } else {
            Intent intent = new Intent(LicenseDetailsActivity.this, SearchLicenseDetailsLoaderActivity.class);
            // Same extra keys this activity reads in onCreate, so the loader gets back the
            // original inputs.
            intent.putExtra("DL_NO", this.licenseNo);
            intent.putExtra("DOB", this.dob);
            intent.putExtra("ACTION", this.action);
            LicenseDetailsActivity.this.startActivity(intent);
            finish();
        }
    }
}
