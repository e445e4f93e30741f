/*
 * Displays the result of a resale-value lookup: the vehicle's brand, model, year, variant and
 * kilometres driven, plus an expected price range that changes as the user taps one of four
 * condition tabs. onCreate unpacks the VehicleValuationDataResponse stored under "RESPONSE", hides
 * each detail card whose selection is null, and sorts the price valuations into four fields by
 * condition. Those fields are the state the tab handlers share: each highlight method recolours
 * the tabs and passes its field to showPriceRange, which writes the coloured range text. Listeners
 * are attached only after the sorting loop, so the fields are filled before any tab can be tapped.
 */
package com.prireto;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.prireto.datamodels.VehicleValuationData;
import com.prireto.datamodels.VehicleValuationDataResponse;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

public class ResaleValueResultActivity extends AppCompatActivity {

    TemplateView nativeAdView;
    RelativeLayout bannerContainer;

    /**
     * Marks the poor tab as selected, with a dark primary background and white text, and greys the
     * other three. It then shows the range from poorValuation, the slot that holds the entry whose
     * condition is "FAIR".
     */
    private void highlightPoorColumn(TextView poor, TextView good, TextView veryGood, TextView excellent, TextView range, View view) {
        Context ctx = ResaleValueResultActivity.this;
        poor.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorPrimaryDark));
        poor.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite));
        good.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        good.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        veryGood.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        veryGood.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        excellent.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        excellent.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        showPriceRange(range, poorValuation);
    }

    /**
     * Follows the same pattern with the good tab dark, then shows goodValuation's range.
     */
    private void highlightGoodColumn(TextView poor, TextView good, TextView veryGood, TextView excellent, TextView range, View view) {
        Context ctx = ResaleValueResultActivity.this;
        poor.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        poor.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        good.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorPrimaryDark));
        good.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite));
        veryGood.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        veryGood.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        excellent.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        excellent.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        showPriceRange(range, goodValuation);
    }

    /**
     * Follows the same pattern with the very good tab dark, then shows the range the screen opens
     * with.
     */
    private void highlightVeryGoodColumn(TextView poor, TextView good, TextView veryGood, TextView excellent, TextView range, View view) {
        Context ctx = ResaleValueResultActivity.this;
        poor.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        poor.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        good.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        good.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        veryGood.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorPrimaryDark));
        veryGood.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite));
        excellent.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        excellent.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        showPriceRange(range, veryGoodValuation);
    }

    /**
     * Follows the same pattern with the excellent tab dark. Its slot also catches any condition
     * string that matched none of the first three.
     */
    private void highlightExcellentColumn(TextView poor, TextView good, TextView veryGood, TextView excellent, TextView range, View view) {
        Context ctx = ResaleValueResultActivity.this;
        poor.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        poor.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        good.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        good.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        veryGood.setBackgroundColor(ContextCompat.getColor(ctx, R.color.window_back_grey_1));
        veryGood.setTextColor(ContextCompat.getColor(ctx, R.color.text_color_grey));
        excellent.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorPrimaryDark));
        excellent.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite));
        showPriceRange(range, excellentValuation);
    }

    /**
     * Filled by the loop in onCreate, one slot per condition. A condition missing from the
     * response leaves its slot null. A repeated condition keeps the last entry seen.
     */
    private VehicleValuationData poorValuation;
    private VehicleValuationData goodValuation;
    private VehicleValuationData veryGoodValuation;
    private VehicleValuationData excellentValuation;

    /**
     * Builds the range from two separately coloured pieces, both formatted through the
     * format_price string resource. The minimum is followed by " - " and coloured
     * value_checker_back. The maximum is followed by " **" and coloured colorTextGreen. A null
     * valuation shows "0" at both ends in the same colours, but the text ends with a single "*".
     */
    private void showPriceRange(TextView range, VehicleValuationData valuation) {
        if (valuation != null) {
            // Utils.formatPrice turns the raw minimum into a display string before it is placed
            // into the format_price resource.
            String minimumText = getString(R.string.format_price, Utils.formatPrice(valuation.getMinValue())).concat(" - ");
            String maximumText = getString(R.string.format_price, Utils.formatPrice(valuation.getMaxValue())).concat(" **");

            SpannableString min = SpannableString.valueOf(minimumText);
            // The span covers the whole piece, from 0 to its length, so the entire minimum text,
            // including the " - ", takes the first colour.
            min.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.value_checker_back)), 0, min.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString max = SpannableString.valueOf(maximumText);
            max.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextGreen)), 0, max.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // TextUtils.concat keeps the spans of each piece, so both colours survive the join.
            range.setText(TextUtils.concat(min, max));
        } else {
            String minimumText = getString(R.string.format_price, "0").concat(" - ");
            String maximumText = getString(R.string.format_price, "0").concat(" *");

            SpannableString min = SpannableString.valueOf(minimumText);
            min.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.value_checker_back)), 0, min.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString max = SpannableString.valueOf(maximumText);
            max.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextGreen)), 0, max.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            range.setText(TextUtils.concat(min, max));
        }
    }

    /**
     * Just finishes the activity, returning to whichever screen launched it. The toolbar home item
     * and the back view lead to the same result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resale_value_result);

        // The sender must have put a VehicleValuationDataResponse under "RESPONSE". The cast
        // assumes that type, and every later step reads from response.
        VehicleValuationDataResponse response = (VehicleValuationDataResponse) getIntent().getSerializableExtra("RESPONSE");

        // An in-layout back control that closes the screen the same way the system back button
        // does.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResaleValueResultActivity.this.finish();
            }
        });

        nativeAdView = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this, nativeAdView);

        bannerContainer = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(ResaleValueResultActivity.this, bannerContainer);
        // A static counter in BaseApplication, raised on each onCreate. A configuration change
        // that recreates the activity therefore counts again.
        BaseApplication.RESALE_VALUE_RESULT_SCREEN_VIEW_COUNTER++;

        TextView brand = findViewById(R.id.brandValue);
        TextView model = findViewById(R.id.modelValue);
        TextView year = findViewById(R.id.yearValue);
        TextView variant = findViewById(R.id.variantValue);
        TextView kmDriven = findViewById(R.id.kmDrivenValue);

        // Each detail card is shown only when its selection is present. GONE removes a missing
        // card from the layout entirely instead of leaving a blank space.
        if (response.getData().getSelectedBrand() != null) {
            findViewById(R.id.cvBrand).setVisibility(View.VISIBLE);
            brand.setText(response.getData().getSelectedBrand().getBrandName());
        } else {
            findViewById(R.id.cvBrand).setVisibility(View.GONE);
        }

        if (response.getData().getSelectedModel() != null) {
            findViewById(R.id.cvModel).setVisibility(View.VISIBLE);
            model.setText(response.getData().getSelectedModel().getModelName());
        } else {
            findViewById(R.id.cvModel).setVisibility(View.GONE);
        }

        if (response.getData().getSelectedYear() != null) {
            findViewById(R.id.cvYear).setVisibility(View.VISIBLE);
            year.setText(response.getData().getSelectedYear().getYear());
        } else {
            findViewById(R.id.cvYear).setVisibility(View.GONE);
        }

        if (response.getData().getSelectedVariant() != null) {
            findViewById(R.id.cvVariant).setVisibility(View.VISIBLE);
            variant.setText(response.getData().getSelectedVariant().getVariantName());
        } else {
            findViewById(R.id.cvVariant).setVisibility(View.GONE);
        }

        if (response.getData().getSelectedKmDriven() != null) {
            findViewById(R.id.cvKmDriven).setVisibility(View.VISIBLE);
            // Only the text before the first hyphen is shown. For example, "10000-20000" becomes
            // "10000", and a value with no hyphen is used whole.
            kmDriven.setText(getString(R.string.format_kms_driven, response.getData().getSelectedKmDriven().getKmDriven().split("-")[0]));
        } else {
            findViewById(R.id.cvKmDriven).setVisibility(View.GONE);
        }

        // Without valuations, the range text is never set and none of the four tabs gets a
        // listener.
        if (response.getData().getPriceValuations() != null) {
            for (VehicleValuationData valuation : response.getData().getPriceValuations()) {
                // Conditions are compared without regard to case, and "FAIR" fills the poor slot.
                // Any string other than FAIR, GOOD or VERY_GOOD falls into the excellent slot.
                if (valuation.getCondition().equalsIgnoreCase("FAIR")) {
                    poorValuation = valuation;
                } else if (valuation.getCondition().equalsIgnoreCase("GOOD")) {
                    goodValuation = valuation;
                } else if (valuation.getCondition().equalsIgnoreCase("VERY_GOOD")) {
                    veryGoodValuation = valuation;
                } else {
                    excellentValuation = valuation;
                }
            }

            TextView expectedValueRange = findViewById(R.id.txvExpectedValueRange);
            TextView poor = findViewById(R.id.poor);
            TextView good = findViewById(R.id.good);
            TextView veryGood = findViewById(R.id.very_good);
            TextView excellent = findViewById(R.id.excellent);

            // The screen opens on the very good range. The tab colours are not changed here.
            showPriceRange(expectedValueRange, veryGoodValuation);

            // The poor tab uses a separate listener class, given this activity and the five views.
            // The other three tabs use lambdas that call the private highlight methods directly.
            poor.setOnClickListener(new PoorConditionClickListener(this, poor, good, veryGood, excellent, expectedValueRange));
            good.setOnClickListener(view -> highlightGoodColumn(poor, good, veryGood, excellent, expectedValueRange, view));
            veryGood.setOnClickListener(view -> highlightVeryGoodColumn(poor, good, veryGood, excellent, expectedValueRange, view));
            excellent.setOnClickListener(view -> highlightExcellentColumn(poor, good, veryGood, excellent, expectedValueRange, view));
        }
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

    /**
     * A public entry point to the private highlightPoorColumn, so code outside this class can
     * trigger the poor-tab highlight.
     */
    public void highlightPoor(TextView poor, TextView good, TextView veryGood, TextView excellent, TextView range, View view) {
        highlightPoorColumn(poor, good, veryGood, excellent, range, view);
    }
}
