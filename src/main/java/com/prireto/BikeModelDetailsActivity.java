/*
 * Shows one bike model: an image carousel, BS6 and discontinued badges, the brand, the ex-showroom
 * price, a horizontal colour strip and a tappable variant list. The model passed in under
 * "BIKE_MODEL" supplies only the id for fetchModelDetails. When the response arrives, updateUI
 * replaces bikeModel with the fetched details. From then on the carousel, sharing and variant
 * navigation all read that object. showOrHideElements toggles between the content and the
 * empty/status layout, and a menu action shares a text summary with other apps.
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

import com.prireto.adapters.BikesRecyclerViewAdapter;
import com.prireto.adapters.IRecyclerViewClickListener;
import com.prireto.datamodels.bikes.BikeModel;
import com.prireto.datamodels.bikes.BikeModelDetailsResponse;
import com.prireto.datamodels.bikes.BikeVariant;
import com.prireto.handlers.TaskHandler;
import com.prireto.helpers.GlobalTracker;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

public class BikeModelDetailsActivity extends AppCompatActivity implements IRecyclerViewClickListener {

    /**
     * Starts as the intent extra and is swapped for the fetched details in updateUI; loadImage,
     * sharing and variant intents read whichever object is current.
     */
    private BikeModel bikeModel;
    private BikesRecyclerViewAdapter colorAdapter;
    private BikesRecyclerViewAdapter variantAdapter;
    /**
     * Resolves variant taps by position; updateUI fills it from the fetched model.
     */
    private final List<BikeVariant> variants = new ArrayList<>();

    private View emptyLayout;
    private LinearLayout contentLayout;
    private CarouselView imagesCarousel;
    private TextView noResultText, bs6Text, discontinuedText, brandNameText, priceText;
    private CardView colorsCard, variantsCard;
    private RecyclerView colorList, variantList;
    TemplateView nativeAdTemplate;
    RelativeLayout bannerContainer;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_model_details);

        // Null when the extra is absent; fetchModelDetails then requests id "0", and sharing shows
        // a toast instead.
        this.bikeModel = (BikeModel) getIntent().getSerializableExtra("BIKE_MODEL");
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

        BaseApplication.BIKE_MODEL_DETAILS_SCREEN_VIEW_COUNTER++;

        emptyLayout = findViewById(R.id.emptyLayout);
        noResultText = findViewById(R.id.noResultTv);
        contentLayout = findViewById(R.id.contentLayout);
        imagesCarousel = findViewById(R.id.bikeImagesCarousel);
        bs6Text = findViewById(R.id.txvBS6);
        discontinuedText = findViewById(R.id.txvDiscontinued);
        brandNameText = findViewById(R.id.txvBrandName);
        priceText = findViewById(R.id.txvModelPrice);
        colorsCard = findViewById(R.id.cvColors);
        variantsCard = findViewById(R.id.cvVariants);
        colorList = findViewById(R.id.recyclerViewColorList);
        colorList.setLayoutManager(new LinearLayoutManager(BikeModelDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The colour strip gets no click listener, so only the variant list calls back into
        // onItemSelected.
        colorAdapter = new BikesRecyclerViewAdapter(BikeModelDetailsActivity.this, "BIKE_COLORS", null);
        colorList.setAdapter(colorAdapter);

        variantList = findViewById(R.id.recyclerViewVariantList);
        variantList.setLayoutManager(new LinearLayoutManager(BikeModelDetailsActivity.this));
        variantList.setNestedScrollingEnabled(false);
        variantAdapter = new BikesRecyclerViewAdapter(BikeModelDetailsActivity.this, "BIKE_VARIANTS", this);
        variantList.setAdapter(variantAdapter);

        fetchModelDetails();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates share_details; its items are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.share_details, menu);
        return true;
    }


    private void fetchModelDetails() {
        if(!Utils.isNetworkConnected(this)) {
            showOrHideElements(false, false, getString(R.string.no_network_message));
            return;
        }

        // The id falls back to "0" when no model was passed in.
        TaskHandler.newInstance().fetchBikeModelDetails(this,
                                                        bikeModel != null ? String.valueOf(bikeModel.getId()) : "0",
                                                        true,
                                                        new TaskHandler.ResponseHandler<BikeModelDetailsResponse>() {
                                                            @Override
                                                            public void onResponse(BikeModelDetailsResponse response) {
                                                                updateUI(response);
                                                            }
                                                            @Override
                                                            public void onError(String message) {
                                                                showOrHideElements(false, false, getString(R.string.error_message));
                                                            }
                                                        });
    }


    private void loadImage(int position, ImageView imageView) {
        // The index comes from the carousel, which asks for pages 0 up to the images length minus
        // one, as set in setupCarousel; three images give pages 0, 1 and 2.
        final String path = this.bikeModel.getImages()[position];
        // A null or empty path skips Picasso; otherwise the placeholder covers the download and
        // the same drawable replaces a failed one.
        if(!Utils.isNullOrEmpty(path))
            Picasso.with(getApplicationContext())
                   .load(path)
                   .placeholder(R.drawable.ic_default_bike)
                   .error(R.drawable.ic_default_bike)
                   .into(imageView);

        // The scale type is set even when no image was requested.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    private void setupCarousel() {
        // Must run after bikeModel holds the fetched details, since both the page count and
        // loadImage read its images array.
        imagesCarousel.setImageListener((i, imageView) -> loadImage(i, imageView));
        imagesCarousel.setPageCount(this.bikeModel.getImages().length);
        imagesCarousel.setIndicatorGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onItemSelected(int position) {
        // Sends an analytics event, then opens variant details with the chosen variant and the
        // current bikeModel as two extras.
        if(variants != null && variants.size() > 0) {
            if(variants.get(position) != null) {
                Bundle bundle = new Bundle();
                bundle.putString("BIKE", "BIKE_VARIANT " + variants.get(position).getVariantName());
                bundle.putString("content_type", "BIKE_VARIANT");
                GlobalTracker.from(BikeModelDetailsActivity.this).sendSelectContentEvent(bundle);

                Intent variantDetailsIntent = new Intent(BikeModelDetailsActivity.this, BikeVariantDetailsActivity.class);
                variantDetailsIntent.putExtra("BIKE_VARIANT", variants.get(position));
                variantDetailsIntent.putExtra("BIKE_MODEL", this.bikeModel);
                startActivity(variantDetailsIntent);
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
        else if(id == R.id.action_share) {
            // The share button is logged before the share intent is built.
            GlobalTracker.from(BikeModelDetailsActivity.this).sendSelectButtonEvent("SHARE_BIKE_MODEL");
            shareTo3rdPartyApps();
            return true;
        }
        super.onOptionsItemSelected(item);
        // Any other item goes to the superclass but is still reported as handled.
        return true;
    }


    public void shareTo3rdPartyApps() {
        Intent sendIntent;
        if(this.bikeModel != null) {
            // The model name and then the brand name are the two format arguments.
            String shareText = String.format(getString(R.string.share_bike_model_detail),
                                             this.bikeModel.getBikeModelName(),
                                             this.bikeModel.getBrandName());

            sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            // A chooser lets the user pick any app that accepts plain-text ACTION_SEND.
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        }
        else {
            // Without a model there is nothing to describe, so a long toast reports the share
            // error.
            Toast.makeText(this, getString(R.string.share_error), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Same switching rules as on the brands screen, except contentLayout is the part toggled; with
     * success true, statusText is never shown.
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
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }


    public void updateUI(BikeModelDetailsResponse response) {
        // Success needs status code 200 and non-null details; empty colours or variants still
        // count as success.
        if(response != null
           && response.getStatusCode() == 200
           && response.getDetails() != null) {

            // Later reads of bikeModel, including sharing and variant intents, now use the fetched
            // details rather than the intent extra.
            this.bikeModel = response.getDetails();
            // Called only after the replacement above, so the carousel pages use the fetched
            // images.
            setupCarousel();

            if(this.bikeModel.isBS6Compliant())
                bs6Text.setVisibility(View.VISIBLE);
            else
                bs6Text.setVisibility(View.GONE);

            if(this.bikeModel.isDiscontinued())
                discontinuedText.setVisibility(View.VISIBLE);
            else
                discontinuedText.setVisibility(View.GONE);

            brandNameText.setText(this.bikeModel.getBrandName());
            // The ex-showroom price is passed straight into the format_price string resource.
            priceText.setText(getString(R.string.format_price, this.bikeModel.getExShowroomPrice()));

            // The card and its list are shown or hidden together, so an empty colour section
            // leaves no empty card behind.
            if(this.bikeModel.getColors() != null
               && this.bikeModel.getColors().size() > 0) {
                colorsCard.setVisibility(View.VISIBLE);
                colorList.setVisibility(View.VISIBLE);
            }
            else {
                colorsCard.setVisibility(View.GONE);
                colorList.setVisibility(View.GONE);
            }

            if(this.bikeModel.getVariants() != null
               && this.bikeModel.getVariants().size() > 0) {
                variantsCard.setVisibility(View.VISIBLE);
                variantList.setVisibility(View.VISIBLE);
            }
            else {
                variantsCard.setVisibility(View.GONE);
                variantList.setVisibility(View.GONE);
            }

            // variants is appended to, not cleared; the fetch runs once from onCreate, so it
            // starts empty. The adapter is refreshed even when no variants came back.
            if(this.bikeModel.getVariants() != null)
                variants.addAll(this.bikeModel.getVariants());
            variantAdapter.updateVariants(variants);

            colorAdapter.updateColors(this.bikeModel.getColors());

            // Content is shown whenever details exist, even if both colours and variants are
            // empty, since those sections hide themselves above.
            showOrHideElements(true, true, "");
        }
        else {
            // With success true, the passed error string is ignored and the no-result string
            // appears.
            showOrHideElements(true, false, getString(R.string.error_message));
        }
    }
}
