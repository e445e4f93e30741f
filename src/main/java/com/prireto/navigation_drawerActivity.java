/*
 * Home screen activity that wires feature cards and layout rows to other screens, launches map
 * searches for nearby places, and shows fuel prices for one selected city. Every navigation click
 * stores its destination in targetIntent and passes it with this activity to
 * MyAdmobAdsManager.Google_Interstitial2. Fuel data flows from selectFuelCity into loadFuelPrices,
 * which either reuses the response stored in PreferencesHelper or calls fetchFuelPrices, and both
 * paths end in updateUI, which sets the panel through showOrHideFuelPricesUiElements. The fuel
 * views and context must be assigned in onCreate before the first loadFuelPrices call, and the
 * network receiver is registered in onResume and removed in onPause.
 */
package com.prireto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.prireto.datamodels.FuelCity;
import com.prireto.datamodels.FuelCityResponse;
import com.prireto.datamodels.FuelPricesResponse;
import com.prireto.datamodels.FuelStateCities;
import com.prireto.handlers.TaskHandler;
import com.prireto.utils.PreferencesHelper;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class navigation_drawerActivity extends AppCompatActivity
{



    /**
     * Cards for the main features; each one gets a click listener in onCreate that targets a
     * different activity.
     */
    CardView challanCard,resalevalueCard,carInfoCard,bikeInfoCard, rtoOfficeCard, rtoTestCard,rtoSignCard;
    /**
     * Created once with the activity and reused by every onResume/onPause pair, so the same
     * instance is registered and then unregistered.
     */
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    TemplateView template;
    RelativeLayout bannerContainer;
    /**
     * Shared destination for every navigation click; each handler overwrites it just before
     * handing it to the ad manager, so it holds the last clicked target.
     */
    Intent targetIntent;

    /**
     * Rows found in onCreate; the two exam rows open a language dialog first, the others go
     * straight to their screen.
     */
    LinearLayout rtoSymblesLayout,rtoOfficeLayout,licenseDetailLayout,rtoExamPreLayout,rtoExamLayout,vehicalDetailsLayout,rcbookDetailLayout;
    /**
     * Holds the most recently built language dialog so its close icon can dismiss it; each
     * exam-row click replaces it with a new Dialog.
     */
    Dialog languageDialog;




    /**
     * Fuel panel views, assigned in onCreate before loadFuelPrices runs; the fetch callbacks and
     * showOrHideFuelPricesUiElements write to them.
     */
    public LinearLayout layoutNoInternet;
    public LinearLayout layoutFuelPriceContainer;
    public ProgressBar loader;
    public TextView txvErrorMessage;
    public TextView txvPetrolPrice;
    public TextView txvDieselPrice;
    public TextView txvCityName;
    public TextView txvChangeCity;
    /**
     * Set to this activity in onCreate and used for string lookups, dialogs and the fetch call.
     */
    public Activity context;
    public ProgressDialog progressDialog;
    public AppCompatButton btnRetry;


    /**
     * Reuses the stored response only when a server contact time is recorded, Utils.isHoursDiff
     * passes for it with 2, the stored response has status 200 with data, and its city matches the
     * selected one; every other branch calls fetchFuelPrices. A null city ends the method without
     * touching the panel.
     */
    private void loadFuelPrices() {
        FuelCity fuelCity = selectFuelCity();
        if (fuelCity == null) {
            return;
        }
        // use the cached response if it is still valid for the selected city
        long last_time_connect = PreferencesHelper.getLastConnectionTimeToServer();
        if(last_time_connect > 0 && Utils.isHoursDiff(last_time_connect, 2)){
            FuelPricesResponse res = PreferencesHelper.getFuelPricesResponse();
            // A stored response is reused only when it has status 200 and data. fetchFuelPrices
            // stores every response it receives, so a stored failure here just leads to a new
            // fetch.
            if(res!=null && res.getStatusCode()==200 && res.getData()!=null) {
                // Case-insensitive match: a stored response for "Pune" still serves a selected
                // city named "pune", while any other city name forces a new fetch.
                if(res.getData().getCity().equalsIgnoreCase(fuelCity.getCityName())){
                    updateUI(res);
                } else {
                    fetchFuelPrices(fuelCity);
                }
            } else {
                fetchFuelPrices(fuelCity);
            }
        } else {
            fetchFuelPrices(fuelCity);
        }
    }

    /**
     * Requests prices by the city's id turned into a string, so id 12 is sent as "12".
     */
    private void fetchFuelPrices(FuelCity fuelCity) {
        TaskHandler.newInstance().fetchFuelPrices(context, fuelCity.getId()+"", false, new TaskHandler.ResponseHandler<FuelPricesResponse>() {
            @Override
            public void onResponse(FuelPricesResponse response) {
                // The time and response are saved before updateUI, even when the status is not
                // 200, so the next loadFuelPrices sees this attempt; updateUI then picks the price
                // or error state.
                PreferencesHelper.setLastConnectionTimeToServer(System.currentTimeMillis());
                PreferencesHelper.setFuelPricesResponse(response);
                updateUI(response);
            }

            @Override
            public void onError(String error) {
                // On failure the panel shows the error layout with the default message, and the
                // stored time and response stay as they were.
                showOrHideFuelPricesUiElements(true, true, false, context.getString(R.string.error_message));
            }
        });
    }

    /**
     * Returns the saved city if there is one; otherwise picks a default from the bundled
     * popular-cities JSON and saves it, so later calls return that same city. Returns null when
     * the asset cannot be read or holds no usable city.
     */
    private FuelCity selectFuelCity() {
        FuelCity savedFuelCity = PreferencesHelper.getSelectedFuelCity();
        if(savedFuelCity!=null){
            return savedFuelCity;
        }
        List<FuelStateCities> popularFuelCities = null;
        FuelCity fuelCity = null;
        try {
            String jsonData = Utils.readJsonFileFromAsset(this, R.raw.popularfuelcities);
            Gson gson = new Gson();
            // Gson maps the JSON into FuelCityResponse, whose data is a list of states, each
            // carrying its own city list.
            FuelCityResponse response = gson.fromJson(jsonData, FuelCityResponse.class);
            popularFuelCities = response.getData();
        } catch (IOException e) {
            // A read failure leaves popularFuelCities null, so the method returns null below.
            e.printStackTrace();
        }
        // pick a random popular city as the default
        if(popularFuelCities!=null && popularFuelCities.size()>0) {
            // Shuffling randomizes which state is first, and only that state's first city is used:
            // after a shuffle giving states [B, A] where B lists cities [x, y], the default is x.
            Collections.shuffle(popularFuelCities);
            FuelStateCities fuelStateCities = popularFuelCities.get(0);
            if(fuelStateCities!=null && fuelStateCities.getCityList()!=null && fuelStateCities.getCityList().size()>0) {
                fuelCity = fuelStateCities.getCityList().get(0);
                // Persisting here means every later call takes the early return at the top.
                PreferencesHelper.setSelectedFuelCity(fuelCity);
            }
        }
        return fuelCity;
    }
    /**
     * The search screen goes through the ad manager like other targets; when this activity
     * resumes, loadFuelPrices reads whichever city PreferencesHelper then holds.
     */
    private void onChangeCityClicked(View view) {
        targetIntent = new Intent(context, FuelCitySearchingActivity.class);
        MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);

    }
    private void onRetryClicked(View view) {
        // Switches to the loading state first so the loader shows while a fetch is pending; a
        // usable stored response replaces it at once through updateUI.
        showOrHideFuelPricesUiElements(true, false, true, "");
        loadFuelPrices();
    }
    /**
     * Sets the three panel areas from the flags: (true,false,true) hides the no-internet layout,
     * shows the loader and hides prices; (true,false,false) shows only prices; (true,true,false)
     * or any call with isConnected false shows the no-internet layout and hides prices. A message
     * that Utils.isNullOrEmpty accepts falls back to the default error text.
     */
    public void showOrHideFuelPricesUiElements(boolean isConnected, boolean isError, boolean isLoading, String errMessage){
        layoutNoInternet.setVisibility(isConnected && !isError ? View.GONE : View.VISIBLE);
        loader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // Prices appear only in the settled success state: connected, no error, not loading.
        layoutFuelPriceContainer.setVisibility(isConnected && !isError && !isLoading ? View.VISIBLE : View.GONE);
        if(Utils.isNullOrEmpty(errMessage))
            txvErrorMessage.setText(context.getString(R.string.error_message));
        else
            txvErrorMessage.setText(errMessage);
    }
    /**
     * Fills the petrol and diesel texts through format_price and the city line through
     * format_fuel_city_name with city and state, then calls (true,false,false); a null response, a
     * non-200 status or missing data shows the error layout instead.
     */
    public void updateUI(FuelPricesResponse response){
        if(response!=null && response.getStatusCode()==200 && response.getData()!=null) {
            txvPetrolPrice.setText(context.getString(R.string.format_price, response.getData().getPetrol()));
            txvDieselPrice.setText(context.getString(R.string.format_price, response.getData().getDiesel()));
            txvCityName.setText(context.getString(R.string.format_fuel_city_name, response.getData().getCity(), response.getData().getState()));
            showOrHideFuelPricesUiElements(true, false, false, "");
        } else {
            showOrHideFuelPricesUiElements(true,true, false, context.getString(R.string.error_message));
        }
    }

    /**
     * Opens a map search for petrol pumps, first pinned to the Google Maps app, then, if that app
     * is absent, as an open intent any map app may take; if neither resolves, the click does
     * nothing.
     */
    public void clickpetrolPump(View view)
    {
        // A geo:0,0 URI with a q parameter asks the map app to search for the query text instead
        // of showing fixed coordinates.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=petrol pump near me");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gmmIntentUri.toString()));
        mapIntent.setPackage("com.google.android.apps.maps");

        try
        {
            startActivity(mapIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            try
            {
                // Same URI without setPackage, so any installed app that handles geo links can
                // answer.
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(gmmIntentUri.toString()));
                startActivity(unrestrictedIntent);
            }
            catch(ActivityNotFoundException innerEx)
            {

            }
        }
    }
    /**
     * Same two-step map launch as clickpetrolPump, searching for CNG stations.
     */
    public void clickCNGStation(View view)
    {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=cng station near me");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gmmIntentUri.toString()));
        mapIntent.setPackage("com.google.android.apps.maps");

        try
        {
            startActivity(mapIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            try
            {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(gmmIntentUri.toString()));
                startActivity(unrestrictedIntent);
            }
            catch(ActivityNotFoundException innerEx)
            {

            }
        }
    }

    /**
     * Same two-step map launch, searching for ATMs.
     */
    public void clickATM(View view)
    {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=ATM near me");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gmmIntentUri.toString()));
        mapIntent.setPackage("com.google.android.apps.maps");

        try
        {
            startActivity(mapIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            try
            {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(gmmIntentUri.toString()));
                startActivity(unrestrictedIntent);
            }
            catch(ActivityNotFoundException innerEx)
            {

            }
        }
    }
    /**
     * Same two-step map launch, searching for car showrooms.
     */
    public void clickCarShowRoom(View view)
    {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=car showroom near me");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gmmIntentUri.toString()));
        mapIntent.setPackage("com.google.android.apps.maps");

        try
        {
            startActivity(mapIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            try
            {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(gmmIntentUri.toString()));
                startActivity(unrestrictedIntent);
            }
            catch(ActivityNotFoundException innerEx)
            {

            }
        }
    }
    /**
     * Same two-step map launch, searching for bike showrooms.
     */
    public void clickBikeShowRoom(View view)
    {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=bike showroom near me");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gmmIntentUri.toString()));
        mapIntent.setPackage("com.google.android.apps.maps");

        try
        {
            startActivity(mapIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            try
            {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(gmmIntentUri.toString()));
                startActivity(unrestrictedIntent);
            }
            catch(ActivityNotFoundException innerEx)
            {

            }
        }

    }
    /**
     * Same two-step map launch, searching for hospitals.
     */
    public void clickHospital(View view)
    {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=hospital near me");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gmmIntentUri.toString()));
        mapIntent.setPackage("com.google.android.apps.maps");

        try
        {
            startActivity(mapIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            try
            {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(gmmIntentUri.toString()));
                startActivity(unrestrictedIntent);
            }
            catch(ActivityNotFoundException innerEx)
            {

            }
        }

    }

    /**
     * Same two-step map launch, searching for PUC centres.
     */
    public void clickPUCCentre(View view)
    {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=puc centre near me");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gmmIntentUri.toString()));
        mapIntent.setPackage("com.google.android.apps.maps");

        try
        {
            startActivity(mapIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            try
            {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(gmmIntentUri.toString()));
                startActivity(unrestrictedIntent);
            }
            catch(ActivityNotFoundException innerEx)
            {

            }
        }

    }
    /**
     * Same two-step map launch, searching for police stations.
     */
    public void clickPoliceStation(View view)
    {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=police station near me");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(gmmIntentUri.toString()));
        mapIntent.setPackage("com.google.android.apps.maps");

        try
        {
            startActivity(mapIntent);
        }
        catch(ActivityNotFoundException ex)
        {
            try
            {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(gmmIntentUri.toString()));
                startActivity(unrestrictedIntent);
            }
            catch(ActivityNotFoundException innerEx)
            {

            }
        }

    }

    /**
     * Back starts MainActivity first, then finishes this activity, and only then runs the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        Intent intent= new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();

        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup returns null.
        setContentView(R.layout.activity_navigation_drawer);


    template= findViewById(R.id.my_templateN);
    // The native template and banner container are passed to the ad manager right after they are
    // found.
    MyAdmobAdsManager.setNative(navigation_drawerActivity.this,template);

    bannerContainer = findViewById(R.id.banner_container);
    MyAdmobAdsManager.setBanner2(navigation_drawerActivity.this,bannerContainer);

    challanCard = findViewById(R.id.challansearch);
    resalevalueCard = findViewById(R.id.resalevalue);
    carInfoCard = findViewById(R.id.carinfo);
    bikeInfoCard = findViewById(R.id.bikeinfo);
    rtoOfficeCard = findViewById(R.id.rtooffices);
    rtoTestCard = findViewById(R.id.rtoquestions);
    rtoSignCard = findViewById(R.id.trafficesign);

    // Each card listener stores its target in targetIntent and leaves the launch to
    // Google_Interstitial2.
    challanCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            targetIntent = new Intent(navigation_drawerActivity.this, SearchChallanActivity.class);
            MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
        }
    });
    resalevalueCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            targetIntent = new Intent(navigation_drawerActivity.this, ResaleValueCalculatorActivity.class);
            MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
        }
    });
    carInfoCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            targetIntent = new Intent(navigation_drawerActivity.this, CarBrandsActivity.class);
            MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
        }
    });

    bikeInfoCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            targetIntent = new Intent(navigation_drawerActivity.this, BikeBrandsActivity.class);
            MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
        }
    });

    rtoOfficeCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            targetIntent = new Intent(navigation_drawerActivity.this, RTOInformationActivity.class);
            MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
        }
    });
    rtoTestCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            targetIntent = new Intent(navigation_drawerActivity.this, RTOQuestionActivity.class);
            MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);

        }
    });
    rtoSignCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            targetIntent = new Intent(navigation_drawerActivity.this, TrafficSignActivity.class);
            MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);

        }
    });

        LinearLayout petrolPumpLayout = findViewById(R.id.petrolPump);
        LinearLayout cngPumpLayout = findViewById(R.id.cngPump);
        LinearLayout carShowRoom = findViewById(R.id.carShowroom);


        rtoSymblesLayout = findViewById(R.id.rtoSymbols);
        rtoOfficeLayout = findViewById(R.id.rtoOffice);
        licenseDetailLayout = findViewById(R.id.licenceDetail);
        rtoExamPreLayout = findViewById(R.id.rtoExamPreparation);
        rtoExamLayout = findViewById(R.id.rtoExam);
        vehicalDetailsLayout = findViewById(R.id.vehicalDetails);
        rcbookDetailLayout = findViewById(R.id.rcbookDetail);


        DBHelper mydb=new DBHelper(this);

        String deviceID= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);



        vehicalDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                targetIntent = new Intent(navigation_drawerActivity.this, SearchVehicleActivity.class);
                // Vehicle details and RC book rows open the same SearchVehicleActivity; only the
                // heading extra tells them apart.
                targetIntent.putExtra("heading",getResources().getString(R.string.activity_search_vehicle));
                MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);

            }
        });
        licenseDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                targetIntent = new Intent(navigation_drawerActivity.this, SearchLicenseActivity.class);
                targetIntent.putExtra("heading",getResources().getString(R.string.activity_search_license));
                MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);

            }
        });
        rcbookDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                targetIntent = new Intent(navigation_drawerActivity.this, SearchVehicleActivity.class);
                targetIntent.putExtra("heading",getResources().getString(R.string.activity_rcbook));
                MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);

            }

        });
        rtoExamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A fresh dialog from list_language is built on each click; each language row
                // gives RTOExamActivity a language extra of English, Hindi or Gujarati. context is
                // assigned later in onCreate, but clicks only run after onCreate returns, so it is
                // set by then.
                languageDialog= new Dialog(context);
                languageDialog.setContentView(R.layout.list_language);
                TextView tvEnglish = languageDialog.findViewById(R.id.tvEnglish);
                TextView tvHindi = languageDialog.findViewById(R.id.tvHindi);
                TextView tvGujarati = languageDialog.findViewById(R.id.tvGujarati);
                ImageView imgClose = languageDialog.findViewById(R.id.imgClose);
                tvEnglish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetIntent = new Intent(navigation_drawerActivity.this, RTOExamActivity.class);
                        targetIntent.putExtra("language","English");
                        MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
                    }
                });
                tvHindi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetIntent = new Intent(navigation_drawerActivity.this, RTOExamActivity.class);
                        targetIntent.putExtra("language","Hindi");
                        MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
                    }
                });
                tvGujarati.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetIntent = new Intent(navigation_drawerActivity.this, RTOExamActivity.class);
                        targetIntent.putExtra("language","Gujarati");
                        MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
                    }
                });
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        languageDialog.dismiss();
                    }
                });
                languageDialog.show();

            }

        });
        rtoExamPreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog flow as the exam row, except every language opens
                // examPreparationActivity.
                languageDialog= new Dialog(context);
                languageDialog.setContentView(R.layout.list_language);
                TextView tvEnglish = languageDialog.findViewById(R.id.tvEnglish);
                TextView tvHindi = languageDialog.findViewById(R.id.tvHindi);
                TextView tvGujarati = languageDialog.findViewById(R.id.tvGujarati);
                ImageView imgClose = languageDialog.findViewById(R.id.imgClose);
                tvEnglish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetIntent = new Intent(navigation_drawerActivity.this, examPreparationActivity.class);
                        targetIntent.putExtra("language","English");
                        MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
                    }
                });
                tvHindi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetIntent = new Intent(navigation_drawerActivity.this, examPreparationActivity.class);
                        targetIntent.putExtra("language","Hindi");
                        MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
                    }
                });
                tvGujarati.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        targetIntent = new Intent(navigation_drawerActivity.this, examPreparationActivity.class);
                        targetIntent.putExtra("language","Gujarati");
                        MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
                    }
                });
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        languageDialog.dismiss();
                    }
                });
                languageDialog.show();
            }
        });
        rtoSymblesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetIntent = new Intent(navigation_drawerActivity.this, RTOSymbolsActivity.class);
                MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
            }
        });
        rtoOfficeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetIntent = new Intent(navigation_drawerActivity.this, RTOOfficeActivity.class);
                MyAdmobAdsManager.Google_Interstitial2(navigation_drawerActivity.this, targetIntent);
            }
        });


        // Assigned before loadFuelPrices below, whose fetch and error paths use context; the fuel
        // views found next must also be in place before that call.
        context = this;
        loader = findViewById(R.id.pb_loader);
        layoutFuelPriceContainer = findViewById(R.id.ll_fuel_price_container);
        layoutNoInternet =  findViewById(R.id.ll_no_internet);


        txvErrorMessage =  findViewById(R.id.txvErrorMessage);

        txvPetrolPrice =  findViewById(R.id.tv_petrol_price);
        txvDieselPrice =  findViewById(R.id.tv_diesel_price);
        txvCityName =  findViewById(R.id.tv_city_name);
        txvChangeCity =  findViewById(R.id.txvChangeCity);
        btnRetry =  findViewById(R.id.btn_retry);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        // All panel views are assigned above, so this first load can update them; the change-city
        // and retry listeners are attached after it.
        loadFuelPrices();
        txvChangeCity.setOnClickListener((view) -> {
            onChangeCityClicked(view);
        });
        btnRetry.setOnClickListener((view) -> {
            onRetryClicked(view);
        });
    }
    @Override
    protected void onResume() {
        // Reloading on each resume picks up a city saved while another screen was in front.
        loadFuelPrices();
        super.onResume();
        // While home is in front, losing the network shows the receiver's alert.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        // Mirrors the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay paired.
        unregisterReceiver(networkChangeReceiver);
        super.onPause();
    }
}
