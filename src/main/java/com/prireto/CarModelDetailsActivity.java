/*
 * Shows one car model's details. onCreate reads the CarModel extra and sets up the ad views, the
 * back arrow and two adapters, then loadDetails asks TaskHandler for the full model by id and
 * passes the reply to updateUI. updateUI swaps carModel for the fetched details and fills the
 * carousel, labels, price and the colour and variant lists, while showOrHideElements switches
 * between the content layout and the empty view. Tapping a variant row calls back into
 * onItemSelected, which opens CarVariantDetailsActivity with that variant and the current model,
 * and the share item builds a plain-text send intent from carModel.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.CarsRecyclerViewAdapter;
import com.prireto.adapters.IRecyclerViewClickListener;
import com.prireto.datamodels.cars.CarModel;
import com.prireto.datamodels.cars.CarModelDetailsResponse;
import com.prireto.datamodels.cars.CarVariant;
import com.prireto.handlers.TaskHandler;
import com.prireto.helpers.GlobalTracker;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

public class CarModelDetailsActivity extends AppCompatActivity implements IRecyclerViewClickListener {
    /**
     * Starts as the model passed in the intent and is replaced by the fetched details once a good
     * response arrives, so the carousel, share text and variant screen use the fetched copy after
     * that.
     */
    private CarModel carModel;
    /**
     * Backing list for the variant adapter; onItemSelected indexes into it with the adapter
     * position, so it must hold the same items in the same order that the adapter shows.
     */
    private final List<CarVariant> variants = new ArrayList<>();

    private CarouselView imagesCarousel;
    private TextView noResultText;
    private TextView brandNameText;
    private TextView bs6Label;
    private TextView discontinuedText;
    private TextView priceText;
    private View emptyView;
    private LinearLayout contentLayout;
    private RecyclerView colorRecyclerView;
    private RecyclerView variantRecyclerView;
    private CardView colorsCard;
    private CardView variantsCard;
    private CarsRecyclerViewAdapter colorAdapter;
    private CarsRecyclerViewAdapter variantAdapter;

    TemplateView nativeAdTemplate;
    RelativeLayout bannerContainer;

    /**
     * Finishes directly rather than using the default back handling, so the activity closes the
     * same way as the back arrow and the home menu item.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model_details);

        // Null if the extra is missing, in which case loadDetails requests model id "0".
        carModel = (CarModel) getIntent().getSerializableExtra("CAR_MODEL");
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
        // Adds one to a static counter on BaseApplication each time this screen is created.
        BaseApplication.CAR_MODEL_DETAILS_SCREEN_VIEW_COUNTER++;

        emptyView = findViewById(R.id.emptyLayout);
        noResultText = findViewById(R.id.noResultTv);
        contentLayout = findViewById(R.id.contentLayout);
        imagesCarousel = findViewById(R.id.carImagesCarousel);
        bs6Label = findViewById(R.id.txvBS6);
        discontinuedText = findViewById(R.id.txvDiscontinued);
        brandNameText = findViewById(R.id.txvBrandName);
        priceText = findViewById(R.id.txvModelPrice);
        colorsCard = findViewById(R.id.cvColors);
        variantsCard = findViewById(R.id.cvVariants);

        colorRecyclerView = findViewById(R.id.recyclerViewColorList);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The colour list scrolls horizontally and gets a null listener, so colour items report no
        // taps here; only the variant adapter is given this activity as its click listener.
        colorAdapter = new CarsRecyclerViewAdapter(this, "CAR_COLORS", null);
        colorRecyclerView.setAdapter(colorAdapter);

        variantRecyclerView = findViewById(R.id.recyclerViewVariantList);
        variantRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Keeps the variant list from running its own nested scroll, leaving scrolling to the
        // enclosing layout.
        variantRecyclerView.setNestedScrollingEnabled(false);

        variantAdapter = new CarsRecyclerViewAdapter(this, "CAR_VARIANTS", this);
        variantRecyclerView.setAdapter(variantAdapter);
        // Called last because updateUI pushes data into both adapters, which must already exist.
        loadDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_details, menu);
        return true;
    }

    /**
     * Reads the URL for this carousel page from the current carModel; Picasso shows the default
     * car drawable while loading and again if loading fails. A null or empty URL skips the load,
     * but the scale type is still set, so every page is stretched to fill the carousel.
     */
    private void loadImage(int position, ImageView imageView) {
        String url = carModel.getImages()[position];
        if(!Utils.isNullOrEmpty(url)) {
            Picasso.with(getApplicationContext()) // Context
                    .load(url) // URL or file
                    .placeholder(R.drawable.ic_default_car) // Any placeholder
                    .error(R.drawable.ic_default_car) // Any error
                    .into(imageView);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * The page count comes from the image array length, so with five URLs the carousel asks
     * loadImage for positions 0 to 4; this runs only from updateUI, after carModel holds the
     * fetched details.
     */
    private void initCarousel() {
        imagesCarousel.setImageListener((position, imageView) -> loadImage(position, imageView));
        imagesCarousel.setPageCount(carModel.getImages().length);
        imagesCarousel.setIndicatorGravity(Gravity.CENTER | Gravity.BOTTOM);
    }

    /**
     * Without a network connection it shows the no-network message and never sends the request.
     * Both this path and the error callback pass responseReceived as false, which is what lets
     * their message text be shown.
     */
    private void loadDetails() {
        if(!Utils.isNetworkConnected(this)) {
            showOrHideElements(false, false, getString(R.string.no_network_message));
            return;
        }
        TaskHandler.ResponseHandler<CarModelDetailsResponse> responseHandler = new TaskHandler.ResponseHandler<CarModelDetailsResponse>() {
            @Override
            public void onResponse(CarModelDetailsResponse response) {
                updateUI(response);
            }

            @Override
            public void onError(String errorMessage) {
                showOrHideElements(false, false, getString(R.string.error_message));
            }
        };
        // The id is sent as a string, with "0" used when no model came in the intent.
        TaskHandler.newInstance().fetchCarModelDetails(this, carModel != null ? String.valueOf(carModel.getId()) : "0", true, responseHandler);
    }

    /**
     * Only a reply with status 200 and non-null details counts as a result; anything else leads to
     * the empty view.
     */
    public void updateUI(CarModelDetailsResponse response) {
        if(response != null && response.getStatusCode() == 200 && response.getDetails() != null) {
            carModel = response.getDetails();
            initCarousel();
            if(carModel.isBS6Compliant()) {
                bs6Label.setVisibility(View.VISIBLE);
            } else {
                bs6Label.setVisibility(View.GONE);
            }

            if(carModel.isDiscontinued()) {
                discontinuedText.setVisibility(View.VISIBLE);
            } else {
                discontinuedText.setVisibility(View.GONE);
            }

            brandNameText.setText(carModel.getBrandName());
            priceText.setText(getString(R.string.format_price, carModel.getExShowroomPrice()));

            // A card and its list are hidden together when the list is null or empty, so no empty
            // card heading is left on screen.
            if(carModel.getColors() != null && carModel.getColors().size() > 0) {
                colorsCard.setVisibility(View.VISIBLE);
                colorRecyclerView.setVisibility(View.VISIBLE);
            } else {
                colorsCard.setVisibility(View.GONE);
                colorRecyclerView.setVisibility(View.GONE);
            }

            if(carModel.getVariants() != null && carModel.getVariants().size() > 0) {
                variantsCard.setVisibility(View.VISIBLE);
                variantRecyclerView.setVisibility(View.VISIBLE);
            } else {
                variantsCard.setVisibility(View.GONE);
                variantRecyclerView.setVisibility(View.GONE);
            }

            // Variants are appended to the backing list rather than replacing it, and the adapter
            // gets the same list instance that onItemSelected reads from.
            if(carModel.getVariants() != null) {
                variants.addAll(carModel.getVariants());
            }
            variantAdapter.updateVariants(variants);

            colorAdapter.updateColors(carModel.getColors());
            // True for both flags hides the empty view and shows the content layout.
            showOrHideElements(true, true, "");
        } else {
            // Because responseReceived is true here, showOrHideElements ignores the error string
            // and shows the no-result text.
            showOrHideElements(true, false, getString(R.string.error_message));
        }
    }

    /**
     * position is the adapter position of the tapped variant row. The choice is logged as a
     * select-content event carrying the variant name, then the variant and the current carModel
     * are passed on so the next screen can build its title from both.
     */
    @Override
    public void onItemSelected(int position) {
        if(variants != null && variants.size() > 0) {
            if(variants.get(position) != null) {
                Bundle bundle = new Bundle();
                bundle.putString("CAR", "CAR_VARIANT "+variants.get(position).getVariantName());
                bundle.putString("content_type", "CAR_VARIANT");
                GlobalTracker.from(this).sendSelectContentEvent(bundle);
                Intent intent = new Intent(this, CarVariantDetailsActivity.class);
                intent.putExtra("CAR_VARIANT", variants.get(position));
                intent.putExtra("CAR_MODEL", carModel);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns true for every item, including items that are handed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_share:
                // The share button is logged before the chooser opens.
                GlobalTracker.from(this).sendSelectButtonEvent("SHARE_CAR_MODEL");
                shareTo3rdPartyApps();
                break;
            default:
                super.onOptionsItemSelected(item);
                break;
        }
        return true;
    }

    /**
     * With no model it shows a toast and stops. The format string gets the model name first and
     * the brand name second, so its placeholders must follow that order.
     */
    public void shareTo3rdPartyApps() {
        if(carModel == null) {
            Toast.makeText(this, getString(R.string.share_error), Toast.LENGTH_LONG).show();
            return;
        }
        String shareText = String.format(getString(R.string.share_car_model_detail), carModel.getCarModelName(), carModel.getBrandName());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(sendIntent, "Share with"));
    }

    /**
     * The passed message is shown only when responseReceived is false; once a response has
     * arrived, the no-result text always replaces it. For example, (true, false, error) shows the
     * empty view with the no-result text, (false, false, no-network) shows it with the no-network
     * text, and only (true, true, "") shows the content layout.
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
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }
}
