/*
 * One adapter serves four bike lists, chosen by the type string given at construction:
 * BIKE_BRANDS, BIKE_MODELS, BIKE_VARIANTS or BIKE_COLORS, matched ignoring case. The type decides
 * which list the constructor creates, which list getItemCount sizes and which view type
 * getItemViewType returns; onCreateViewHolder maps that view type to a holder, and
 * onBindViewHolder fills it by testing the holder's class. Each update method swaps in the
 * caller's list and redraws, and only the model list gets ad placeholders. Brand, model and
 * variant rows report taps to the shared listener by adapter position; colour rows take no taps.
 */
package com.prireto.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.datamodels.bikes.BikeBrand;
import com.prireto.datamodels.bikes.BikeColor;
import com.prireto.datamodels.bikes.BikeModel;
import com.prireto.datamodels.bikes.BikeVariant;
import com.prireto.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BikesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "BikesRecyclerViewAdapter";
    private final IRecyclerViewClickListener listener;
    /**
     * Fixed for the adapter's life; every count, view type and list lookup branches on it, and an
     * unrecognised value falls through to the brand branches.
     */
    private final String type;
    /**
     * Only the list matching type is created in the constructor; the others stay null unless their
     * update method is called.
     */
    private List<BikeBrand> brands;
    private List<BikeModel> models;
    private List<BikeVariant> variants;
    private List<BikeColor> colors;
    private final Activity activity;

    public BikesRecyclerViewAdapter(Activity activity, String type, IRecyclerViewClickListener listener) {
        this.activity = activity;
        this.type = type;
        this.listener = listener;

        if (type.equalsIgnoreCase("BIKE_BRANDS")) {
            brands = new ArrayList<>();
        } else if (type.equalsIgnoreCase("BIKE_MODELS")) {
            models = new ArrayList<>();
        } else if (type.equalsIgnoreCase("BIKE_VARIANTS")) {
            variants = new ArrayList<>();
        } else if (type.equalsIgnoreCase("BIKE_COLORS")) {
            colors = new ArrayList<>();
        }
    }

    // Inserts an empty placeholder model at every fourth position
    private void insertModelSpacers() {
        // Same walk as in the attribute adapters but at multiples of 4: with 6 models spacerRows
        // is 2 and the bound 8; i=4 inserts and size becomes 7, then i=7 stops because size is not
        // above 7, giving M0 M1 M2 M3 S M4 M5. With 8 models spacers land at 4 and 8, leaving
        // three models between ads after the first four. A spacer goes only before an existing
        // model, so exactly 4 models get none.
        if (models != null && models.size() > 0) {
            int spacerRows, i;

            spacerRows = (models.size() / 4) + 1;
            int size = models.size();

            for (i = 1; (i < (size + spacerRows) && models.size() > i); i++) {

                if (i % 4 == 0) {
                    models.add(i, new BikeModel());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list that matches the current type; an unrecognised type counts brands.
        if (type.equalsIgnoreCase("BIKE_BRANDS")) {
            return brands.size();
        } else if (type.equalsIgnoreCase("BIKE_MODELS")) {
            return models.size();
        } else if (type.equalsIgnoreCase("BIKE_VARIANTS")) {
            return variants.size();
        } else if (type.equalsIgnoreCase("BIKE_COLORS")) {
            return colors.size();
        } else {
            return brands.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (type.equalsIgnoreCase("BIKE_BRANDS")) {
            return 1;
        } else if (type.equalsIgnoreCase("BIKE_MODELS")) {
            // In model mode a model with a null name is a placeholder and gets type 5, the ad
            // slot; other model positions get 2.
            if (models.get(position) != null) {
                if (models.get(position).getBikeModelName() == null) {
                    return 5;
                }
                return 2;
            }
            return 2;
        } else if (type.equalsIgnoreCase("BIKE_VARIANTS")) {
            return 3;
        } else if (type.equalsIgnoreCase("BIKE_COLORS")) {
            return 4;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof BrandViewHolder) {

            BrandViewHolder brandViewHolder = (BrandViewHolder) holder;

            BikeBrand bikeBrand = brands.get(holder.getAdapterPosition());
            brandViewHolder.brandName.setText(bikeBrand.getBrandName());

            // If starting the Picasso request throws, for example on an unusable image URL, the
            // default bike image is loaded instead; the placeholder shows while loading and the
            // same image replaces a failed download.
            try {
                Picasso.with(activity).load(bikeBrand.getImageUrl())
                        .error(R.drawable.ic_default_bike).placeholder(R.drawable.ic_default_bike)
                        .into(brandViewHolder.brandImage);
            } catch (Exception e) {
                Picasso.with(activity).load(R.drawable.ic_default_bike).
                        error(R.drawable.ic_default_bike).placeholder(R.drawable.ic_default_bike)
                        .into(brandViewHolder.brandImage);
            }

            brandViewHolder.itemView.setTag(holder.getAdapterPosition());

        } else if (holder instanceof ModelViewHolder) {

            ModelViewHolder modelViewHolder = (ModelViewHolder) holder;

            BikeModel bikeModel = models.get(holder.getAdapterPosition());

            // Visibility is set in both branches because a recycled holder keeps whatever state
            // the previous model left on the badge.
            if (bikeModel.isBS6Compliant()) {
                modelViewHolder.bs6Badge.setVisibility(View.VISIBLE);
            } else {
                modelViewHolder.bs6Badge.setVisibility(View.GONE);
            }

            modelViewHolder.modelName.setText(bikeModel.getBikeModelName());

            // The price is formatted through the format_price string resource with the ex-showroom
            // price as its argument.
            String modelPrice = activity.getString(R.string.format_price, bikeModel.getExShowroomPrice());
            modelViewHolder.modelPrice.setText(modelPrice);

            // fit() scales the image to the ImageView's measured size; the catch swaps in the
            // default image if building the request throws.
            try {
                Picasso.with(activity).load(bikeModel.getImageUrl())
                        .error(R.drawable.ic_default_bike).placeholder(R.drawable.ic_default_bike)
                        .fit()
                        .into(modelViewHolder.modelImage);
            } catch (Exception e) {
                Picasso.with(activity).load(R.drawable.ic_default_bike).
                        error(R.drawable.ic_default_bike).placeholder(R.drawable.ic_default_bike)
                        .fit()
                        .into(modelViewHolder.modelImage);
            }

            modelViewHolder.itemView.setTag(holder.getAdapterPosition());

        } else if (holder instanceof VariantViewHolder) {

            VariantViewHolder variantViewHolder = (VariantViewHolder) holder;
            BikeVariant bikeVariant = variants.get(holder.getAdapterPosition());

            variantViewHolder.variantName.setText(bikeVariant.getVariantName());

            String variantPrice = activity.getString(R.string.format_price, bikeVariant.getVariantPrice());
            variantViewHolder.variantPrice.setText(variantPrice);

            // Each spec falls back to the txt_na string when Utils.isNullOrEmpty reports it empty,
            // and every branch sets text, so a recycled row never keeps an older variant's value.
            if (Utils.isNullOrEmpty(bikeVariant.getMaxPower())) {
                variantViewHolder.maxPower.setText(activity.getString(R.string.txt_na));
            } else {
                variantViewHolder.maxPower.setText(bikeVariant.getMaxPower());
            }

            if (Utils.isNullOrEmpty(bikeVariant.getKerbWeight())) {
                variantViewHolder.kerbWeight.setText(activity.getString(R.string.txt_na));
            } else {
                variantViewHolder.kerbWeight.setText(bikeVariant.getKerbWeight());
            }

            if (Utils.isNullOrEmpty(bikeVariant.getEngineDisplacement())) {
                variantViewHolder.engineDisplacement.setText(activity.getString(R.string.txt_na));
            } else {
                variantViewHolder.engineDisplacement.setText(bikeVariant.getEngineDisplacement());
            }

            variantViewHolder.itemView.setTag(holder.getAdapterPosition());

        } else if (holder instanceof ColorViewHolder) {

            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
            BikeColor bikeColor = colors.get(holder.getAdapterPosition());

            colorViewHolder.colorName.setText(bikeColor.getColorName());

            // The background name is one hex colour without a leading '#', or two joined by '/'.
            // With one colour only the large swatch shows; with "FF0000 / 0000FF" the parts trim
            // to FF0000 for the large swatch and 0000FF for the small one, and any third part is
            // ignored. Both visibilities are set every time because holders are recycled.
            if (!bikeColor.getBackgroundName().contains("/")) {
                colorViewHolder.colorImage.setVisibility(View.VISIBLE);
                colorViewHolder.colorSmallImage.setVisibility(View.GONE);

                // mutate() gives this view its own drawable state, so recolouring it does not
                // change other rows that share the same background drawable.
                GradientDrawable drawable = (GradientDrawable) colorViewHolder.colorImage.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" + bikeColor.getBackgroundName()));
            } else {
                colorViewHolder.colorImage.setVisibility(View.VISIBLE);
                colorViewHolder.colorSmallImage.setVisibility(View.VISIBLE);

                String[] colorSplit = bikeColor.getBackgroundName().split("/");

                GradientDrawable drawable = (GradientDrawable) colorViewHolder.colorImage.getBackground().mutate();
                drawable.setColor(Color.parseColor("#" + colorSplit[0].trim()));

                GradientDrawable smallDrawable = (GradientDrawable) colorViewHolder.colorSmallImage.getBackground().mutate();
                smallDrawable.setColor(Color.parseColor("#" + colorSplit[1].trim()));

            }

            colorViewHolder.itemView.setTag(holder.getAdapterPosition());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types 1 to 4 map to the brand, model, variant and colour holders in that order; 5 is
        // the ad slot that insertModelSpacers puts in the model list.
        if (viewType == 1) {
            return new BrandViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_bike_brand_item, parent, false), listener);
        } else if (viewType == 2) {
            return new ModelViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_bike_model_item, parent, false), listener);
        } else if (viewType == 3) {
            return new VariantViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_bike_variant_item, parent, false), listener);
        } else if (viewType == 4) {
            return new ColorViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_bike_color_item, parent, false));
        } else if (viewType == 5) {
            return new NativeAdViewHolder(parent);
        }
        return null;
    }

    /**
     * Each update method keeps the caller's list itself, not a copy, and redraws every row with
     * notifyDataSetChanged.
     */
    public void updateBrandList(List<BikeBrand> brandList) {
        if (brands == null) {
            brands = new ArrayList<>();
        }
        brands = brandList;
        notifyDataSetChanged();
    }

    public void updateColors(List<BikeColor> colorList) {
        if (colors == null) {
            colors = new ArrayList<>();
        }
        colors = colorList;
        notifyDataSetChanged();
    }

    /**
     * Placeholders go into the caller's list object, so calling this again with that same list
     * inserts another round on top of the existing ones.
     */
    public void updateModelList(List<BikeModel> modelList) {
        if (models == null) {
            models = new ArrayList<>();
        }
        models = modelList;
        insertModelSpacers();
        notifyDataSetChanged();
    }

    public void updateVariants(List<BikeVariant> bikeVariants) {
        if (variants == null) {
            variants = new ArrayList<>();
        }
        variants = bikeVariants;
        notifyDataSetChanged();
    }

    /**
     * Brand row showing name and image, reporting taps as its adapter position.
     */
    static class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView brandName;
        public ImageView brandImage;
        private final IRecyclerViewClickListener listener;

        BrandViewHolder(View itemView, IRecyclerViewClickListener listener) {
            super(itemView);
            this.brandName = itemView.findViewById(R.id.bikeBrandName);
            this.brandImage = itemView.findViewById(R.id.bikeBrandImg);
            this.listener = listener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects the row's current place in the
            // list; RecyclerView gives NO_POSITION (-1) while a row is being removed.
            this.listener.onItemSelected(getAdapterPosition());
        }
    }

    /**
     * Model row; bs6Badge shows only for models flagged isBS6Compliant. Positions it reports count
     * the ad placeholders too, since they sit in the same model list.
     */
    static class ModelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView bs6Badge;
        public TextView modelName;
        public TextView modelPrice;
        public ImageView modelImage;
        private final IRecyclerViewClickListener listener;

        ModelViewHolder(View itemView, IRecyclerViewClickListener listener) {
            super(itemView);
            this.bs6Badge = itemView.findViewById(R.id.txvBS6);
            this.modelName = itemView.findViewById(R.id.txvModelName);
            this.modelPrice = itemView.findViewById(R.id.txvModelPrice);
            this.modelImage = itemView.findViewById(R.id.modelImage);
            this.listener = listener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            this.listener.onItemSelected(getAdapterPosition());
        }
    }

    /**
     * Variant row with name, price and three specs, each shown as text exactly as received or
     * txt_na.
     */
    static class VariantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView variantName;
        public TextView variantPrice;
        public TextView maxPower;
        public TextView kerbWeight;
        public TextView engineDisplacement;

        private final IRecyclerViewClickListener listener;

        VariantViewHolder(View itemView, IRecyclerViewClickListener listener) {
            super(itemView);
            this.variantName = itemView.findViewById(R.id.txvVariantName);
            this.variantPrice = itemView.findViewById(R.id.txvVariantPrice);
            this.maxPower = itemView.findViewById(R.id.txvMaxPower);
            this.kerbWeight = itemView.findViewById(R.id.txvKerbWeight);
            this.engineDisplacement = itemView.findViewById(R.id.txvEngineDisplacement);
            this.listener = listener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            this.listener.onItemSelected(getAdapterPosition());
        }
    }

    /**
     * Colour row with no click handling; colorSmallImage shows the second colour of a two-colour
     * entry.
     */
    static class ColorViewHolder extends RecyclerView.ViewHolder {

        public TextView colorName;
        public ImageView colorImage;
        public ImageView colorSmallImage;

        ColorViewHolder(View itemView) {
            super(itemView);
            this.colorName = itemView.findViewById(R.id.txvVariantColor);
            this.colorImage = itemView.findViewById(R.id.variantColorImage);
            this.colorSmallImage = itemView.findViewById(R.id.variantColorSmallImage);
        }
    }

}
