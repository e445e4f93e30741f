/*
 * Shows one of four car lists, chosen by the list type string given to the constructor: brands,
 * models, variants or colors. getItemViewType maps that string to a view type. onCreateViewHolder
 * turns the view type into a matching holder, and onBindViewHolder fills that holder from
 * whichever list backs it. Only the list for the chosen type is allocated and later replaced
 * through its update method; the other three stay null. Brand, model and variant rows report taps
 * to the shared IRecyclerViewClickListener, and model lists get placeholder entries spliced in
 * that render as a separate view type.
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
import com.prireto.datamodels.cars.CarBrand;
import com.prireto.datamodels.cars.CarColor;
import com.prireto.datamodels.cars.CarModel;
import com.prireto.datamodels.cars.CarVariant;
import com.prireto.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Purpose: This class helps to display the List of Car Brand,Car Model,Variants and Colors list
 * This class extends the RecyclerView Adapter Class to manage the List items
 */

public class CarsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Compared case-insensitively against CAR_BRANDS, CAR_MODELS, CAR_VARIANTS and CAR_COLORS; it
     * is final, so one adapter instance only ever shows one kind of list.
     */
    private final String listType;
    private final Activity activity;
    /**
     * Of these four lists only the one matching listType is used; after an update it is the
     * caller's list object itself, not a copy.
     */
    private List<CarBrand> brandList;
    private List<CarModel> modelList;
    private List<CarVariant> variantList;
    private List<CarColor> colorList;
    /**
     * Handed to every brand, model and variant holder, which call it with getAdapterPosition()
     * when their row is tapped.
     */
    private final IRecyclerViewClickListener clickListener;
    public static final String TAG = "CarsRecyclerViewAdapter";



    /**
     * View types: 1 brand, 2 model, 3 variant, 4 color, and 5 for a model entry whose name is
     * null. An unrecognised listType falls back to 1.
     */
    @Override
    public int getItemViewType(int position) {

        if (this.listType.equalsIgnoreCase("CAR_BRANDS")){
            return 1;
        }else if (this.listType.equalsIgnoreCase("CAR_MODELS")){

            // placeholder models carry no name
            if (modelList.get(position) != null && modelList.get(position).getCarModelName() == null) {
                return 5;
            }

            return 2;
        }else if (this.listType.equalsIgnoreCase("CAR_VARIANTS")){
            return  3;
        }else if (this.listType.equalsIgnoreCase("CAR_COLORS")){
            return  4;
        }
        return 1;

    }

    /**
     * Allocates an empty list only for the matching type, so getItemCount can answer 0 before any
     * data arrives; with any other listType every list stays null.
     */
    public CarsRecyclerViewAdapter(Activity activity,String listType ,IRecyclerViewClickListener clickListener){
            this.activity = activity;
            this.listType = listType;
            this.clickListener = clickListener;

            if (listType.equalsIgnoreCase("CAR_BRANDS")){
                brandList = new ArrayList<>();
            }else if (listType.equalsIgnoreCase("CAR_MODELS")){
                modelList = new ArrayList<>();
            }else if (listType.equalsIgnoreCase("CAR_VARIANTS")){
                variantList = new ArrayList<>();
            }else if (listType.equalsIgnoreCase("CAR_COLORS")){
                colorList = new ArrayList<>();
            }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // These view types must match the ones getItemViewType returns. Every holder gets the
        // shared click listener except the color holder, whose rows take no clicks, and the ad
        // slot (5).
        if (viewType == 1) {
            return new BrandViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_car_brand_item,
                    parent,false),clickListener);
        }else if (viewType == 2){
             return new ModelViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_car_model_item,
                    parent,false),clickListener);

        }else if (viewType == 3){
            return new VariantViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_car_variant_item,
                    parent,false),clickListener);

        }else if (viewType == 4){
            return new ColorViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_car_color_item,
                    parent,false));

        }else if (viewType == 5){
            return new NativeAdViewHolder(parent);
        }

        // Reached only for a view type outside 1 to 5, which getItemViewType does not return.
        return null;
    }

    /* inserts an empty CarModel at every fourth position */
    private void insertPlaceholderModels(){

        if (modelList != null && modelList.size() > 0){

            // count caps how far index may run, about one slot per four models plus one; the loop
            // also stops once index reaches the current size, which grows with each insertion.
            int count = modelList.size()/4 + 1;
            int size = modelList.size();
            for (int index = 1; index < count + size && modelList.size() > index; index++) {

                // Worked example: 10 models give count 3. Inserts happen at index 4 (size becomes
                // 11) and at index 8 (size 12); at index 12 the check size > index fails and the
                // loop stops. The result is four models, a placeholder, three models, a
                // placeholder, then three models. Lists of four or fewer get no placeholder,
                // because index never reaches 4 while it is still below the size.
                if (index%4 == 0) {
                    // Inserting shifts the model that was at index one place forward. The list is
                    // the one the caller passed to updateModelList, so the caller sees the
                    // placeholders too.
                    modelList.add(index, new CarModel());
                }
            }
        }
    }

    /**
     * Picks the backing list by the holder's class, not by listType, and reads the item at
     * getAdapterPosition(). A holder of none of these four classes is left as it was created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BrandViewHolder){
            BrandViewHolder brandViewHolder = ((BrandViewHolder)holder);

            CarBrand carBrand = brandList.get(holder.getAdapterPosition());
            brandViewHolder.brandName.setText(carBrand.getBrandName());
            try {

                // If building the Picasso request throws, the catch loads the default car drawable
                // instead; that same drawable also stands in while loading and on load errors.
                Picasso.with(activity).load(carBrand.getImageUrl()).
                        error(R.drawable.ic_default_car).placeholder(R.drawable.ic_default_car).into(brandViewHolder.brandImage);
            }catch (Exception e){
                Picasso.with(activity).load(R.drawable.ic_default_car).
                        error(R.drawable.ic_default_car).placeholder(R.drawable.ic_default_car).into(brandViewHolder.brandImage);
            }

            // Stores the row's position at bind time as the view's tag.
            brandViewHolder.itemView.setTag(holder.getAdapterPosition());
        }else if (holder instanceof ModelViewHolder){
            ModelViewHolder modelViewHolder = ((ModelViewHolder)holder);
            CarModel carModel = modelList.get(holder.getAdapterPosition());

            // Rows are recycled, so the badge is set in both directions; otherwise a reused view
            // would keep the previous model's badge state.
            if (carModel.isBS6Compliant()){
                modelViewHolder.bs6Badge.setVisibility(View.VISIBLE);
            }else {
                modelViewHolder.bs6Badge.setVisibility(View.GONE);
            }

            modelViewHolder.modelName.setText(carModel.getCarModelName());
            // getExShowroomPrice() is the single argument of the format_price string resource.
            modelViewHolder.modelPrice.setText(activity.getString(R.string.format_price,carModel.getExShowroomPrice()));


            try {
                Picasso.with(activity).load(carModel.getImageUrl()).
                        error(R.drawable.ic_default_car).placeholder(R.drawable.ic_default_car).into(modelViewHolder.modelImage);
            }catch (Exception e){
                Picasso.with(activity).load(R.drawable.ic_default_car).
                        error(R.drawable.ic_default_car).placeholder(R.drawable.ic_default_car).into(modelViewHolder.modelImage);
            }

            modelViewHolder.itemView.setTag(holder.getAdapterPosition());

        }else if (holder instanceof VariantViewHolder){
            VariantViewHolder variantViewHolder = ((VariantViewHolder)holder);
            CarVariant carVariant = variantList.get(holder.getAdapterPosition());
            variantViewHolder.variantNameView.setText(carVariant.getVariantName());
            variantViewHolder.variantPriceView.setText(activity.getString(R.string.format_price,carVariant.getVariantPrice()));

            // Each null or empty spec falls back to the txt_na string. Every branch sets the text,
            // so a recycled row keeps no old value.
            if (Utils.isNullOrEmpty(carVariant.getTransmissionType())){
                variantViewHolder.transmissionView.setText(activity.getString(R.string.txt_na));
            }else {
                variantViewHolder.transmissionView.setText(carVariant.getTransmissionType());
            }

            if (Utils.isNullOrEmpty(carVariant.getFuelType())){
                variantViewHolder.fuelTypeView.setText(activity.getString(R.string.txt_na));

            }else {
                variantViewHolder.fuelTypeView.setText(carVariant.getFuelType());

            }

            if (Utils.isNullOrEmpty(carVariant.getEngineDisplacement())){
                variantViewHolder.engineDisplacementView.setText(activity.getString(R.string.txt_na));

            }else {
                variantViewHolder.engineDisplacementView.setText(carVariant.getEngineDisplacement());
            }
            variantViewHolder.itemView.setTag(holder.getAdapterPosition());


        }else if (holder instanceof ColorViewHolder) {
            ColorViewHolder colorViewHolder = ((ColorViewHolder) holder);
            CarColor carColor = colorList.get(holder.getAdapterPosition());
            colorViewHolder.colorNameView.setText(carColor.getColorName());

            // backgroundName must be a hex color without the leading '#', or two such values
            // joined by '/'. Color.parseColor throws IllegalArgumentException on text it cannot
            // parse, and a null name throws here.
            if (!carColor.getBackgroundName().contains("/")){

                colorViewHolder.colorImageView.setVisibility(View.VISIBLE);
                colorViewHolder.colorSmallImageView.setVisibility(View.GONE);


                // mutate() gives this view its own drawable state, so recoloring it does not
                // repaint other rows sharing the same background. The cast requires the layout's
                // background to be a GradientDrawable.
                GradientDrawable gd = (GradientDrawable) colorViewHolder.colorImageView.getBackground().mutate();
                gd.setColor(Color.parseColor("#"+carColor.getBackgroundName()));
            }else {

                //split color
                colorViewHolder.colorImageView.setVisibility(View.VISIBLE);
                colorViewHolder.colorSmallImageView.setVisibility(View.VISIBLE);
                // Example: "FFFFFF / 000000" splits into the big swatch #FFFFFF and the small
                // swatch #000000 after trimming; any text after a second '/' is ignored.
                String[] colorSplitArray =  carColor.getBackgroundName().split("/");

                GradientDrawable gd = (GradientDrawable) colorViewHolder.colorImageView.getBackground().mutate();
                gd.setColor(Color.parseColor("#"+colorSplitArray[0].trim()));


                GradientDrawable gdSmall = (GradientDrawable) colorViewHolder.colorSmallImageView.getBackground().mutate();
                gdSmall.setColor(Color.parseColor("#"+colorSplitArray[1].trim()));
            }
            colorViewHolder.itemView.setTag(holder.getAdapterPosition());
        }


    }

    /**
     * Returns the size of the list for listType, so that list must not have been replaced with
     * null by its update method.
     */
    @Override
    public int getItemCount() {

        if (this.listType.equalsIgnoreCase("CAR_BRANDS")){
            return brandList.size();
        }else if (this.listType.equalsIgnoreCase("CAR_MODELS")){
            return modelList.size();
        }else if (this.listType.equalsIgnoreCase("CAR_VARIANTS")){
            return variantList.size();
        }else if (this.listType.equalsIgnoreCase("CAR_COLORS")){
            return colorList.size();
        }

        return brandList.size();
    }


    /* updates the new data set to Adapter and display the records */
    public void updateBrandList(List<CarBrand> list){

        if (this.brandList == null)
            this.brandList = new ArrayList<>();

        // The adapter keeps the caller's list itself, so later edits to that list appear after the
        // next notify; notifyDataSetChanged rebinds every row.
        this.brandList = list;
        notifyDataSetChanged();
    }

    public void updateColors(List<CarColor> colors){
        if (this.colorList == null)
            this.colorList = new ArrayList<>();

        this.colorList = colors;
        notifyDataSetChanged();
    }

    /**
     * Placeholders are inserted before notifyDataSetChanged so the first layout already counts
     * them. Passing the same list again adds more placeholders on top of those already inserted.
     */
    public void updateModelList(List<CarModel> list){

        if (this.modelList == null)
            this.modelList = new ArrayList<>();

        this.modelList = list;
        insertPlaceholderModels();
        notifyDataSetChanged();
    }

    public void updateVariants(List<CarVariant> list){
        if (this.variantList == null)
            this.variantList = new ArrayList<>();

        this.variantList = list;
        notifyDataSetChanged();
    }


    /***************** Corresponding ViewHolder class****************/

    /** Car Brand Row display ViewHolder Class**/

    static class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView brandName;
        public ImageView brandImage;
        private final IRecyclerViewClickListener clickListener;

        /**
         * Registers itself as the row's click handler once, at creation; the position is read at
         * click time, so it follows the row's current place.
         */
        BrandViewHolder(View itemView,IRecyclerViewClickListener clickListener) {
            super(itemView);
            brandName =  itemView.findViewById(R.id.carBrandName);
            brandImage =  itemView.findViewById(R.id.carBrandImg);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a row is being
            // removed or before a pending layout; the listener receives that value unchanged.
            clickListener.onItemSelected(this.getAdapterPosition());
        }
    }

    /** Car Model Row display ViewHolder Class**/

    static class ModelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView bs6Badge;
        public TextView modelName;
        public TextView modelPrice;
        public ImageView modelImage;
        private final IRecyclerViewClickListener clickListener;

        /**
         * Same click wiring as the brand holder; the four views are looked up once here and reused
         * on every bind.
         */
        ModelViewHolder(View itemView,IRecyclerViewClickListener clickListener) {
            super(itemView);

            bs6Badge =  itemView.findViewById(R.id.txvBS6);
            modelName =  itemView.findViewById(R.id.txvModelName);
            modelPrice =  itemView.findViewById(R.id.txvModelPrice);
            modelImage = itemView.findViewById(R.id.modelImage);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemSelected(this.getAdapterPosition());
        }
    }


    /** Car Variant Row display ViewHolder Class**/

    static class VariantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView variantNameView;
        public TextView variantPriceView;
        public TextView transmissionView;
        public TextView fuelTypeView;
        public TextView engineDisplacementView;

        private final IRecyclerViewClickListener clickListener;

        /**
         * Same click wiring as the brand holder, with five text views for the variant's name,
         * price and specs.
         */
        VariantViewHolder(View itemView,IRecyclerViewClickListener clickListener) {
            super(itemView);
            variantNameView = itemView.findViewById(R.id.txvVariantName);
            variantPriceView = itemView.findViewById(R.id.txvVariantPrice);
            transmissionView = itemView.findViewById(R.id.txvTransmissionType);
            fuelTypeView = itemView.findViewById(R.id.txvFuelType);
            engineDisplacementView = itemView.findViewById(R.id.txvEngineDisplacement);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemSelected(this.getAdapterPosition());
        }
    }

    /** Car Colors Row display ViewHolder Class**/

    static class ColorViewHolder extends RecyclerView.ViewHolder{

        /**
         * colorSmallImageView is shown only for two-color entries.
         */
        public TextView colorNameView;
        public ImageView colorImageView;
        public ImageView colorSmallImageView;


        /**
         * No click listener is set, so color rows only display a name and one or two swatches.
         */
        ColorViewHolder(View itemView) {
            super(itemView);
            colorNameView =  itemView.findViewById(R.id.txvVariantColor);
            colorImageView =  itemView.findViewById(R.id.variantColorImage);
            colorSmallImageView =  itemView.findViewById(R.id.variantColorSmallImage);

        }
    }

}
