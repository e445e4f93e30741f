/*
 * Drives a step-by-step vehicle picker for resale valuation: vehicle type, then brand, model,
 * year, variant and kilometres driven, and finally a valuation request whose reply opens
 * ResaleValueResultActivity. On creation it fetches the brand list once and splits it by vehicle
 * type. Each later choice opens the next card through moveToStep and asks loadOptions for that
 * step's options. loadOptions answers from a per-step cache or a network request and hands the
 * list to onOptionsLoaded, which caches it and, unless the user's choice has changed since the
 * request, opens that step again. The selected* fields and the caches are shared state read by the
 * selector dialogs and by updateCalculateButton, which arms the calculate button only once all
 * five choices are set.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.prireto.datamodels.ResaleValueVehicleData;
import com.prireto.datamodels.ResaleValueVehicleDataResponse;
import com.prireto.datamodels.VehicleValuationDataResponse;
import com.prireto.fragments.SelectValuationDialogFragment;
import com.prireto.handlers.TaskHandler;
import com.prireto.helpers.ToastHelper;
import com.prireto.utils.GlobalReferenceEngine;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every selector dialog is a SelectValuationDialogFragment built from one of the lists held here,
 * and its listener receives the chosen index into that same list.
 */
public class ResaleValueCalculatorActivity extends AppCompatActivity {

    /**
     * Brand entries for bikes, filled by updateUI from the single vehicle-data reply; the car and
     * scooter lists are filled by the same loop and cleared before each fill.
     */
    private final List<ResaleValueVehicleData> bikeList = new ArrayList<>();
    private final List<ResaleValueVehicleData> carList = new ArrayList<>();
    /**
     * Fixed kilometre ranges, empty until the first KM_DRIVEN pass through onOptionsLoaded and
     * never cleared afterwards, so each range is added only once.
     */
    private final List<ResaleValueVehicleData> kmDrivenList = new ArrayList<>();
    /**
     * Model lists per brand id, filled once per brand by onOptionsLoaded.
     */
    private final Map<Integer, List<ResaleValueVehicleData>> modelsByBrand = new HashMap<>();
    /**
     * Receives every entry whose type is neither CAR nor BIKE (case ignored), not only entries
     * marked as scooters.
     */
    private final List<ResaleValueVehicleData> scooterList = new ArrayList<>();
    // keyed by model id and year, since variants depend on both
    private final Map<String, List<ResaleValueVehicleData>> variantsByYear = new HashMap<>();
    /**
     * Year lists keyed by model id alone; as with the other caches, the first list stored for a
     * key is kept and later replies for that key are ignored.
     */
    private final Map<Integer, List<ResaleValueVehicleData>> yearsByModel = new HashMap<>();
    /**
     * Clickable only while updateCalculateButton sees all five choices; otherwise it has no click
     * listener and is painted grey.
     */
    private Button calculateButton;
    private RadioButton carRadio;
    private RadioButton bikeRadio;
    private RadioButton scooterRadio;
    /**
     * Step cards: white with a click listener when their step is open, app background colour with
     * no listener when locked; moveToStep switches between the two.
     */
    private CardView brandCard;
    private CardView modelCard;
    private CardView yearCard;
    private CardView variantCard;
    private CardView kmDrivenCard;
    /**
     * Show the current choice of each step; moveToStep clears the text of the opened step and of
     * every step after it.
     */
    private TextView brandText;
    private TextView modelText;
    private TextView yearText;
    private TextView variantText;
    private TextView kmDrivenText;

    /**
     * Current choices; an id of 0 or an empty year means nothing is chosen, which is what
     * updateCalculateButton tests for.
     */
    public String selectedYear;
    public int selectedBrandId;
    public int selectedModelId;
    public int selectedVariantId;


    /**
     * Finishes without calling the superclass handler, so back closes the screen outright; the
     * back image and the toolbar home item take the same path.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resale_value_calculator);
        ImageView backIV = findViewById(R.id.back);

        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The ad views are looked up inside the calls, and the assignments keep them in the
        // nativeAdView and bannerContainer fields.
        MyAdmobAdsManager.setNative2(this,
                nativeAdView = findViewById(R.id.my_templateNB));
        MyAdmobAdsManager.
                setBanner(this, bannerContainer = findViewById(R.id.
                        banner_container));

        // Static counter on BaseApplication, raised on every creation of this screen, including a
        // re-creation after a configuration change.
        BaseApplication.RESALE_VALUE_CALCULATOR_SCREEN_VIEW_COUNTER++;
        carRadio = findViewById(R.id.radioCar);
        bikeRadio = findViewById(R.id.radioBike);
        scooterRadio = findViewById(R.id.radioScooter);
        brandCard = findViewById(R.id.cvSelectBrand);
        modelCard = findViewById(R.id.cvSelectModel);
        yearCard = findViewById(R.id.cvSelectYear);
        variantCard = findViewById(R.id.cvSelectVariant);
        kmDrivenCard = findViewById(R.id.cvSelectKmDriven);
        brandText = findViewById(R.id.txvBrand);
        modelText = findViewById(R.id.txvModel);
        yearText = findViewById(R.id.txvYear);
        variantText = findViewById(R.id.txvVariant);
        kmDrivenText = findViewById(R.id.txvKmDriven);
        calculateButton = findViewById(R.id.btnCalculateValue);

        // Each type radio restarts the flow at the brand step.
        carRadio.setOnClickListener(this::onCarSelected);
        bikeRadio.setOnClickListener(this::onBikeSelected);
        scooterRadio.setOnClickListener(this::onScooterSelected);
        // Must come after all view lookups: on the no-network and error paths it calls moveToStep,
        // at once or from a callback, and that touches every card and text view.
        loadAllVehicleData();
    }
    /**
     * Assigned in onCreate inside the ad manager calls.
     */
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;


    /**
     * The home item behaves like back; every other item also returns true after the superclass
     * runs, so the superclass result is not used.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        super.onOptionsItemSelected(item);
        return true;
    }

    /**
     * Splits the full vehicle-data list into the three type lists, arms the brand card and resets
     * the flow. It is called only after a successful first load, so the brand card has no listener
     * before that.
     */
    public void updateUI(List<ResaleValueVehicleData> resaleValueVehicleDataList) {
        this.carList.clear();
        this.bikeList.clear();
        this.scooterList.clear();

        // Type match ignores case, e.g. types "car", "Bike" and "SCOOTER" land in the car, bike
        // and scooter lists, and any other type also goes to the scooter list.
        for(ResaleValueVehicleData vehicleData : resaleValueVehicleDataList) {
            if(vehicleData.getVehicleType().equalsIgnoreCase("CAR")) {
                this.carList.add(vehicleData);
            } else if(vehicleData.getVehicleType().equalsIgnoreCase("BIKE")) {
                this.bikeList.add(vehicleData);
            } else {
                this.scooterList.add(vehicleData);
            }
        }

        // Set here and never removed by moveToStep, so after a type switch the brand card stays
        // clickable and opens the list of the newly checked type.
        brandCard.setOnClickListener(this::showBrandSelector);

        // Each radio branch opens the brand step the same way.
        if(carRadio.isChecked()) {
            moveToStep("BRAND");
        } else if(bikeRadio.isChecked()) {
            moveToStep("BRAND");
        } else {
            moveToStep("BRAND");
        }
    }

    /**
     * Opens one step. It paints that card white, locks and paints every later card with the
     * background colour, clears their texts and the choices they depend on, disarms the calculate
     * button, then attaches the card's selector. Earlier steps are left as they are, and an
     * unknown step name does nothing.
     */
    public void moveToStep(@NonNull String step) {
        if(step.equalsIgnoreCase("BRAND")) {
            // BRAND locks all four later cards; its own card keeps the listener set in updateUI.
            modelCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_app_bg));
            yearCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_app_bg));
            variantCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_app_bg));
            kmDrivenCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_app_bg));

            // Model, year and variant go back to unset; because the km argument is empty,
            // updateCalculateButton always disarms the button here.
            selectedModelId = 0;
            selectedYear = "";
            selectedVariantId = 0;
            updateCalculateButton("");

            // Listeners are removed so a locked card cannot open a selector built from lists that
            // belong to an earlier choice.
            modelCard.setOnClickListener(null);
            yearCard.setOnClickListener(null);
            variantCard.setOnClickListener(null);
            kmDrivenCard.setOnClickListener(null);

            brandText.setText("");
            modelText.setText("");
            yearText.setText("");
            variantText.setText("");
            kmDrivenText.setText("");
        } else if(step.equalsIgnoreCase("MODEL")) {
            modelCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            yearCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_app_bg));
            variantCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_app_bg));
            kmDrivenCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_app_bg));

            selectedYear = "";
            selectedVariantId = 0;
            updateCalculateButton("");

            modelCard.setOnClickListener(null);
            yearCard.setOnClickListener(null);
            variantCard.setOnClickListener(null);
            kmDrivenCard.setOnClickListener(null);

            modelText.setText("");
            yearText.setText("");
            variantText.setText("");
            kmDrivenText.setText("");
            // The step name is captured so that showModelSelector can reopen this same step when
            // its list is empty.
            modelCard.setOnClickListener(v -> showModelSelector(step, v));
        } else if(step.equalsIgnoreCase("YEAR")) {
            yearCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            variantCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_app_bg));
            kmDrivenCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_app_bg));

            // selectedModelId is kept, since the year list belongs to the model just chosen.
            selectedVariantId = 0;
            updateCalculateButton("");

            yearCard.setOnClickListener(null);
            variantCard.setOnClickListener(null);
            kmDrivenCard.setOnClickListener(null);

            yearText.setText("");
            variantText.setText("");
            kmDrivenText.setText("");
            yearCard.setOnClickListener(v -> showYearSelector(step, v));
        } else if(step.equalsIgnoreCase("VARIANT")) {
            variantCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            kmDrivenCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_app_bg));
            // The variant id is left as it is; the empty km value still disarms the button.
            updateCalculateButton("");

            variantCard.setOnClickListener(null);
            kmDrivenCard.setOnClickListener(null);

            variantText.setText("");
            kmDrivenText.setText("");
            variantCard.setOnClickListener(v -> showVariantSelector(step, v));
        } else if(step.equalsIgnoreCase("KM_DRIVEN")) {
            // Only enables the km card; the km ranges themselves are built in onOptionsLoaded.
            kmDrivenCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));

            // A method reference is enough here, since the km selector needs no step name.
            kmDrivenCard.setOnClickListener(this::showKmDrivenSelector);
        }
    }

    /**
     * Receives an option list for a step, from the cache or a network reply, and stores it under
     * its key if none is stored yet. For any step other than MODEL, YEAR and VARIANT, including
     * KM_DRIVEN, the list argument is ignored (null in the KM_DRIVEN call) and the fixed km ranges
     * are built instead if the list is still empty. It then opens the step again unless the
     * request no longer matches the current choices.
     */
    public void onOptionsLoaded(@NonNull String step, int brandId, int modelId, @NonNull String year, List<ResaleValueVehicleData> resaleValueVehicleDataList) {
        if(step.equalsIgnoreCase("MODEL")) {
            // The first list wins: a repeated reply for the same brand, e.g. after picking brand 4
            // twice in quick succession, leaves the cached list unchanged.
            if(!this.modelsByBrand.containsKey(brandId)) {
                this.modelsByBrand.put(brandId, resaleValueVehicleDataList);
            }
        } else if(step.equalsIgnoreCase("YEAR")) {
            if(!this.yearsByModel.containsKey(modelId)) {
                this.yearsByModel.put(modelId, resaleValueVehicleDataList);
            }
        } else if(step.equalsIgnoreCase("VARIANT")) {
            // The key joins model id and year string with a bar, e.g. model 12 and year string Y
            // give "12|Y".
            if(!this.variantsByYear.containsKey(modelId + "|" + year)) {
                this.variantsByYear.put(modelId + "|" + year, resaleValueVehicleDataList);
            }
        } else if(this.kmDrivenList.size() <= 0) {
            // fixed km-driven ranges, built once
            kmDrivenList.add(new ResaleValueVehicleData("0 - 5000"));
            kmDrivenList.add(new ResaleValueVehicleData("5000 - 10000"));
            kmDrivenList.add(new ResaleValueVehicleData("10000 - 20000"));
            kmDrivenList.add(new ResaleValueVehicleData("20000 - 30000"));
            kmDrivenList.add(new ResaleValueVehicleData("30000 - 40000"));
            kmDrivenList.add(new ResaleValueVehicleData("40000 - 50000"));
            kmDrivenList.add(new ResaleValueVehicleData("50000 - 60000"));
            kmDrivenList.add(new ResaleValueVehicleData("60000 - 80000"));
            kmDrivenList.add(new ResaleValueVehicleData("80000 - 100000"));
            kmDrivenList.add(new ResaleValueVehicleData("100000+"));
        }

        // A reply for a choice the user has since changed is only cached, so it does not reset the
        // later choices.
        if(brandId != selectedBrandId || (!step.equalsIgnoreCase("MODEL") && modelId != selectedModelId)
                || (step.equalsIgnoreCase("VARIANT") && !year.equals(selectedYear))) {
            // Trace: a YEAR reply for model 12 arrives after the user picked model 15; 12 differs
            // from selectedModelId 15, so the list stays cached but the year card is not reset.
            // MODEL replies skip the model test because loadOptions passes modelId 0 for them, and
            // only VARIANT replies compare the year, as the other steps pass an empty year.
            return;
        }

        if(carRadio.isChecked()) {
            moveToStep(step);
        } else if(bikeRadio.isChecked()) {
            moveToStep(step);
        } else {
            moveToStep(step);
        }
    }

    /**
     * Sets all three radios itself so that exactly one is checked, then restarts at the brand
     * step; the caches are kept, since they are keyed by ids.
     */
    private void onCarSelected(View v) {
        carRadio.setChecked(true);
        bikeRadio.setChecked(false);
        scooterRadio.setChecked(false);
        moveToStep("BRAND");
    }

    private void onBikeSelected(View v) {
        carRadio.setChecked(false);
        bikeRadio.setChecked(true);
        scooterRadio.setChecked(false);
        moveToStep("BRAND");
    }

    private void onScooterSelected(View v) {
        carRadio.setChecked(false);
        bikeRadio.setChecked(false);
        scooterRadio.setChecked(true);
        moveToStep("BRAND");
    }

    /**
     * Shows the brand dialog for the checked vehicle type; the chosen index is read back from the
     * same list that was handed to the dialog.
     */
    private void showBrandSelector(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if(carRadio.isChecked()) {
            SelectValuationDialogFragment dialogFragment =
                    SelectValuationDialogFragment.newInstance("BRAND", this.carList);
            dialogFragment.setListener(index -> {
                dialogFragment.dismiss();
                brandText.setText(carList.get(index).getBrandName());
                // Set before moveToStep and loadOptions so that a reply for this brand passes the
                // staleness check in onOptionsLoaded.
                selectedBrandId = carList.get(index).getBrandId();
                // The model step is enabled before the load, which may answer at once from the
                // cache or later from the network. Either way, onOptionsLoaded runs this step
                // again once the list is cached, unless the brand was changed meanwhile.
                moveToStep("MODEL");
                loadOptions("MODEL", carList.get(index).getBrandId(), 0, "");
            });
            // Added without a back stack entry, tagged with the dialog class's simple name.
            transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
        } else if(bikeRadio.isChecked()) {
            SelectValuationDialogFragment dialogFragment =
                    SelectValuationDialogFragment.newInstance("BRAND", this.bikeList);
            dialogFragment.setListener(index -> {
                dialogFragment.dismiss();
                brandText.setText(bikeList.get(index).getBrandName());
                selectedBrandId = bikeList.get(index).getBrandId();
                moveToStep("MODEL");
                loadOptions("MODEL", bikeList.get(index).getBrandId(), 0, "");
            });
            transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
        } else {
            SelectValuationDialogFragment dialogFragment =
                    SelectValuationDialogFragment.newInstance("BRAND", this.scooterList);
            dialogFragment.setListener(index -> {
                dialogFragment.dismiss();
                brandText.setText(scooterList.get(index).getBrandName());
                selectedBrandId = scooterList.get(index).getBrandId();
                moveToStep("MODEL");
                loadOptions("MODEL", scooterList.get(index).getBrandId(), 0, "");
            });
            transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
        }

        // commitAllowingStateLoss lets the dialog be shown even after the activity state was
        // saved, at the cost that the transaction can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fetches the full vehicle list with no query. Only a non-null reply with status 200 and a
     * non-empty data list reaches updateUI; every other outcome shows a toast and resets to the
     * brand step, which leaves the brand card without a listener.
     */
    private void loadAllVehicleData() {
        if(!Utils.isNetworkConnected(this)) {
            ToastHelper.showToast(this, getString(R.string.no_network_message), true);
            moveToStep("BRAND");
        } else {
            // Same base url as in loadOptions, but with no query appended.
            String requestUrl = GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.RESALE_VALUE_VEHICLE_DATA_NODE);

            TaskHandler.newInstance().fetchResaleValueVehiclesData(this, requestUrl, true, new TaskHandler.ResponseHandler<ResaleValueVehicleDataResponse>() {
                @Override
                public void onResponse(ResaleValueVehicleDataResponse response) {
                    if (response == null) {
                        ToastHelper.showToast(ResaleValueCalculatorActivity.this, ResaleValueCalculatorActivity.this.getString(R.string.txt_error_title), true);
                        ResaleValueCalculatorActivity.this.moveToStep("BRAND");
                    } else if (response.getStatusCode() != 200) {
                        ToastHelper.showToast(ResaleValueCalculatorActivity.this, response.getStatusMessage(), true);
                        ResaleValueCalculatorActivity.this.moveToStep("BRAND");
                    } else if (response.getData() == null || response.getData().isEmpty()) {
                        ToastHelper.showToast(ResaleValueCalculatorActivity.this, response.getStatusMessage(), true);
                        ResaleValueCalculatorActivity.this.moveToStep("BRAND");
                    } else {
                        ResaleValueCalculatorActivity.this.updateUI(response.getData());
                    }
                }

                @Override
                public void onError(String error) {
                    ToastHelper.showToast(ResaleValueCalculatorActivity.this, ResaleValueCalculatorActivity.this.getString(R.string.txt_error_title), true);
                    ResaleValueCalculatorActivity.this.moveToStep("BRAND");
                }
            });
        }
    }

    /**
     * Delivers a step's options through onOptionsLoaded, synchronously from the cache when
     * present, otherwise after a network request. Failures only show a toast and store nothing, so
     * choosing the same brand, model or year again repeats the request.
     */
    private void loadOptions(@NonNull String step, int brandId, int modelId, @NonNull String year) {
        if(step.equalsIgnoreCase("MODEL")) {
            // Cache keys match those used in onOptionsLoaded: brand id for models, model id for
            // years, and model id with year for variants.
            if(this.modelsByBrand.containsKey(brandId)) {
                this.onOptionsLoaded(step, brandId, modelId, year, this.modelsByBrand.get(brandId));
                return;
            }
        } else if(step.equalsIgnoreCase("YEAR")) {
            if(this.yearsByModel.containsKey(modelId)) {
                this.onOptionsLoaded(step, brandId, modelId, year, this.yearsByModel.get(modelId));
                return;
            }
        } else if(step.equalsIgnoreCase("VARIANT")) {
            if(this.variantsByYear.containsKey(modelId + "|" + year)) {
                this.onOptionsLoaded(step, brandId, modelId, year, this.variantsByYear.get(modelId + "|" + year));
                return;
            }
        }

        // Reached on a cache miss. Without network the card opened by moveToStep stays enabled
        // with an empty cache, so tapping it shows no_result_found.
        if(!Utils.isNetworkConnected(this)) {
            ToastHelper.showToast(this, getString(R.string.no_network_message), true);
        } else {
            String requestUrl = GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.RESALE_VALUE_VEHICLE_DATA_NODE);

            // Adds a question mark only when the url has none, so the first parameter can be
            // appended directly.
            if(!requestUrl.contains("?")) {
                requestUrl = requestUrl.concat("?");
            }

            if(step.equalsIgnoreCase("MODEL")) {
                requestUrl = requestUrl.concat("brandId=").concat(String.valueOf(brandId));
            } else if(step.equalsIgnoreCase("YEAR")) {
                requestUrl = requestUrl.concat("brandId=").concat(String.valueOf(brandId))
                        .concat("&modelId=").concat(String.valueOf(modelId));
            } else if(step.equalsIgnoreCase("VARIANT")) {
                // E.g. brand 4 and model 12 on a base without a question mark append
                // ?brandId=4&modelId=12&year= followed by the year string.
                requestUrl = requestUrl.concat("brandId=").concat(String.valueOf(brandId))
                        .concat("&modelId=").concat(String.valueOf(modelId))
                        .concat("&year=").concat(year);
            }

            // Passes false where loadAllVehicleData passes true. The callback hands the original
            // step, ids and year to onOptionsLoaded so it can key the cache and detect replies for
            // choices that have since changed.
            TaskHandler.newInstance().fetchResaleValueVehiclesData(this, requestUrl, false, new TaskHandler.ResponseHandler<ResaleValueVehicleDataResponse>() {
                @Override
                public void onResponse(ResaleValueVehicleDataResponse response) {
                    if (response == null) {
                        ToastHelper.showToast(ResaleValueCalculatorActivity.this, ResaleValueCalculatorActivity.this.getString(R.string.txt_error_title), true);
                    } else if (response.getStatusCode() != 200) {
                        ToastHelper.showToast(ResaleValueCalculatorActivity.this, response.getStatusMessage(), true);
                    } else if (response.getData() == null || response.getData().isEmpty()) {
                        ToastHelper.showToast(ResaleValueCalculatorActivity.this, response.getStatusMessage(), true);
                    } else {
                        ResaleValueCalculatorActivity.this.onOptionsLoaded(step, brandId, modelId, year, response.getData());
                    }
                }

                @Override
                public void onError(String error) {
                    ToastHelper.showToast(ResaleValueCalculatorActivity.this, ResaleValueCalculatorActivity.this.getString(R.string.txt_error_title), true);
                }
            });
        }
    }

    /**
     * Opens the model dialog from the list cached for selectedBrandId. If none is cached or it is
     * empty, it reopens the model step to clear later choices and shows a no-result toast.
     */
    private void showModelSelector(@NonNull String step, View view) {
        List<ResaleValueVehicleData> modelList = this.modelsByBrand.get(this.selectedBrandId);

        if(modelList == null || modelList.size() <= 0) {
            this.moveToStep(step);
            ToastHelper.showToast(this, getString(R.string.no_result_found), true);
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if(carRadio.isChecked()) {
                SelectValuationDialogFragment dialogFragment =
                        SelectValuationDialogFragment.newInstance("MODEL", modelList);
                dialogFragment.setListener(index -> {
                    dialogFragment.dismiss();
                    modelText.setText(modelList.get(index).getModelName());
                    // The model id is stored before loadOptions so that the YEAR reply's modelId
                    // matches and the year card is opened again.
                    selectedModelId = modelList.get(index).getModelId();
                    moveToStep("YEAR");
                    loadOptions("YEAR", selectedBrandId, selectedModelId, "");
                });
                transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
            } else if(bikeRadio.isChecked()) {
                SelectValuationDialogFragment dialogFragment =
                        SelectValuationDialogFragment.newInstance("MODEL", modelList);
                dialogFragment.setListener(index -> {
                    dialogFragment.dismiss();
                    modelText.setText(modelList.get(index).getModelName());
                    selectedModelId = modelList.get(index).getModelId();
                    moveToStep("YEAR");
                    loadOptions("YEAR", selectedBrandId, selectedModelId, "");
                });
                transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
            } else {
                SelectValuationDialogFragment dialogFragment =
                        SelectValuationDialogFragment.newInstance("MODEL", modelList);
                dialogFragment.setListener(index -> {
                    dialogFragment.dismiss();
                    modelText.setText(modelList.get(index).getModelName());
                    selectedModelId = modelList.get(index).getModelId();
                    moveToStep("YEAR");
                    loadOptions("YEAR", selectedBrandId, selectedModelId, "");
                });
                transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
            }

            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Works like showModelSelector but reads the years cached for selectedModelId.
     */
    private void showYearSelector(@NonNull String step, View view) {
        List<ResaleValueVehicleData> yearList = this.yearsByModel.get(this.selectedModelId);

        if(yearList == null || yearList.size() <= 0) {
            this.moveToStep(step);
            ToastHelper.showToast(this, getString(R.string.no_result_found), true);
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if(carRadio.isChecked()) {
                SelectValuationDialogFragment dialogFragment =
                        SelectValuationDialogFragment.newInstance("YEAR", yearList);
                dialogFragment.setListener(index -> {
                    dialogFragment.dismiss();
                    yearText.setText(yearList.get(index).getYear());
                    // Stored as the entry's year string; the same string later forms the variant
                    // cache key and the year request parameter.
                    selectedYear = yearList.get(index).getYear();
                    moveToStep("VARIANT");
                    loadOptions("VARIANT", selectedBrandId, selectedModelId, yearList.get(index).getYear());
                });
                transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
            } else if(bikeRadio.isChecked()) {
                SelectValuationDialogFragment dialogFragment =
                        SelectValuationDialogFragment.newInstance("YEAR", yearList);
                dialogFragment.setListener(index -> {
                    dialogFragment.dismiss();
                    yearText.setText(yearList.get(index).getYear());
                    selectedYear = yearList.get(index).getYear();
                    moveToStep("VARIANT");
                    loadOptions("VARIANT", selectedBrandId, selectedModelId, yearList.get(index).getYear());
                });
                transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
            } else {
                SelectValuationDialogFragment dialogFragment =
                        SelectValuationDialogFragment.newInstance("YEAR", yearList);
                dialogFragment.setListener(index -> {
                    dialogFragment.dismiss();
                    yearText.setText(yearList.get(index).getYear());
                    selectedYear = yearList.get(index).getYear();
                    moveToStep("VARIANT");
                    loadOptions("VARIANT", selectedBrandId, selectedModelId, yearList.get(index).getYear());
                });
                transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
            }

            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Opens the variant dialog from the list cached for the current model and year. Choosing a
     * variant needs no request, since the next step's ranges are built locally.
     */
    private void showVariantSelector(@NonNull String step, View view) {
        // This key must match the "modelId|year" key built in onOptionsLoaded.
        List<ResaleValueVehicleData> variantList = this.variantsByYear.get(this.selectedModelId + "|" + this.selectedYear);

        if(variantList == null || variantList.size() <= 0) {
            this.moveToStep(step);
            ToastHelper.showToast(this, getString(R.string.no_result_found), true);
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if(carRadio.isChecked()) {
                SelectValuationDialogFragment dialogFragment =
                        SelectValuationDialogFragment.newInstance("VARIANT", variantList);
                dialogFragment.setListener(index -> {
                    dialogFragment.dismiss();
                    variantText.setText(variantList.get(index).getVariantName());
                    selectedVariantId = variantList.get(index).getVariantId();
                    moveToStep("KM_DRIVEN");
                    // Called directly instead of loadOptions. With the current ids passed, the
                    // staleness check always passes, so the km step is opened again once the
                    // ranges exist.
                    onOptionsLoaded("KM_DRIVEN", selectedBrandId, selectedModelId, selectedYear, null);
                });
                transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
            } else if(bikeRadio.isChecked()) {
                SelectValuationDialogFragment dialogFragment =
                        SelectValuationDialogFragment.newInstance("VARIANT", variantList);
                dialogFragment.setListener(index -> {
                    dialogFragment.dismiss();
                    variantText.setText(variantList.get(index).getVariantName());
                    selectedVariantId = variantList.get(index).getVariantId();
                    moveToStep("KM_DRIVEN");
                    onOptionsLoaded("KM_DRIVEN", selectedBrandId, selectedModelId, selectedYear, null);
                });
                transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
            } else {
                SelectValuationDialogFragment dialogFragment =
                        SelectValuationDialogFragment.newInstance("VARIANT", variantList);
                dialogFragment.setListener(index -> {
                    dialogFragment.dismiss();
                    variantText.setText(variantList.get(index).getVariantName());
                    selectedVariantId = variantList.get(index).getVariantId();
                    moveToStep("KM_DRIVEN");
                    onOptionsLoaded("KM_DRIVEN", selectedBrandId, selectedModelId, selectedYear, null);
                });
                transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
            }

            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Opens the km dialog. kmDrivenList is filled by the onOptionsLoaded call that follows each
     * variant choice in the same click handler, before the card can be tapped.
     */
    private void showKmDrivenSelector(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if(carRadio.isChecked()) {
            SelectValuationDialogFragment dialogFragment =
                    SelectValuationDialogFragment.newInstance("KM_DRIVEN", this.kmDrivenList);
            dialogFragment.setListener(index -> {
                dialogFragment.dismiss();
                kmDrivenText.setText(kmDrivenList.get(index).getKmDriven());
                // The range label itself, e.g. "10000 - 20000", is the km value passed on and
                // later sent as km_driven.
                updateCalculateButton(kmDrivenList.get(index).getKmDriven());
            });
            transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
        } else if(bikeRadio.isChecked()) {
            SelectValuationDialogFragment dialogFragment =
                    SelectValuationDialogFragment.newInstance("KM_DRIVEN", this.kmDrivenList);
            dialogFragment.setListener(index -> {
                dialogFragment.dismiss();
                kmDrivenText.setText(kmDrivenList.get(index).getKmDriven());
                updateCalculateButton(kmDrivenList.get(index).getKmDriven());
            });
            transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
        } else {
            SelectValuationDialogFragment dialogFragment =
                    SelectValuationDialogFragment.newInstance("KM_DRIVEN", this.kmDrivenList);
            dialogFragment.setListener(index -> {
                dialogFragment.dismiss();
                kmDrivenText.setText(kmDrivenList.get(index).getKmDriven());
                updateCalculateButton(kmDrivenList.get(index).getKmDriven());
            });
            transaction.add(dialogFragment, SelectValuationDialogFragment.class.getSimpleName());
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Arms the button only when brand, model and variant ids are positive and the year and km are
     * non-empty. E.g. ids 4, 12 and 30 with a year set and "0 - 5000" arm it, while any call with
     * an empty km disarms it. The km value is captured by the click listener, so each new km
     * choice replaces the listener.
     */
    private void updateCalculateButton(@NonNull String kmDriven) {
        if (this.selectedBrandId > 0 && this.selectedModelId > 0 && !Utils.isNullOrEmpty(this.selectedYear) && this.selectedVariantId > 0 && !Utils.isNullOrEmpty(kmDriven)) {
            this.calculateButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            this.calculateButton.setOnClickListener(view -> calculateValuation(kmDriven, view));
        } else {
            // Disarming removes the listener and greys the button rather than disabling the view.
            this.calculateButton.setOnClickListener(null);
            this.calculateButton.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_grey));
        }
    }

    /**
     * Sends the vehicle type and the five choices as string parameters. Only a status-200 reply
     * with at least one price valuation opens the result screen; every other outcome shows the
     * same error toast.
     */
    private void calculateValuation(@NonNull String kmDriven, View view) {
        if (!Utils.isNetworkConnected(this)) {
            ToastHelper.showToast(this, getString(R.string.no_network_message), true);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // The type is read from the radios at click time; when neither car nor bike is
            // checked, SCOOTER is sent.
            if(carRadio.isChecked()) {
                params.put("vehicle_type", "CAR");
            } else if(bikeRadio.isChecked()) {
                params.put("vehicle_type", "BIKE");
            } else {
                params.put("vehicle_type", "SCOOTER");
            }
            params.put("brand_id", String.valueOf(selectedBrandId));
            params.put("model_id", String.valueOf(selectedModelId));
            params.put("year", selectedYear);
            params.put("variant_id", String.valueOf(selectedVariantId));
            params.put("km_driven", kmDriven);

            TaskHandler.newInstance().fetchVehicleValuationData(this, params, true, new TaskHandler.ResponseHandler<VehicleValuationDataResponse>() {
                @Override
                public void onResponse(VehicleValuationDataResponse response) {
                    if(response == null || response.getStatusCode() != 200 || response.getData() == null
                            || response.getData().getPriceValuations() == null || response.getData().getPriceValuations().size() <= 0){
                        ToastHelper.showToast(ResaleValueCalculatorActivity.this, ResaleValueCalculatorActivity.this.getString(R.string.error_message), true);
                    } else {
                        // The result screen receives the choices and the whole response object as
                        // extras under these keys.
                        Intent resaleValueResultActivityIntent = new Intent(ResaleValueCalculatorActivity.this, ResaleValueResultActivity.class);
                        resaleValueResultActivityIntent.putExtra("SELECTED_BRAND_ID", selectedBrandId);
                        resaleValueResultActivityIntent.putExtra("SELECTED_MODEL_ID", selectedModelId);
                        resaleValueResultActivityIntent.putExtra("SELECTED_YEAR", selectedYear);
                        resaleValueResultActivityIntent.putExtra("SELECTED_VARIANT_ID", selectedVariantId);
                        resaleValueResultActivityIntent.putExtra("KM_DRIVEN", kmDriven);
                        resaleValueResultActivityIntent.putExtra("RESPONSE", response);
                        ResaleValueCalculatorActivity.this.startActivity(resaleValueResultActivityIntent);
                    }
                }

                @Override
                public void onError(String error) {
                    ToastHelper.showToast(ResaleValueCalculatorActivity.this, ResaleValueCalculatorActivity.this.getString(R.string.error_message), true);
                }
            });
        }
    }
}
