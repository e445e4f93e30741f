/*
 * Lists the cities of one state and, on a tap, hands the chosen city back to whoever started the
 * hosting activity. A tap saves the city through PreferencesHelper and puts it in a result intent
 * under Constants.FUEL_CITY. It then sets result code 100 and finishes the activity.
 */
package com.prireto.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.Constants;
import com.prireto.R;
import com.prireto.datamodels.FuelCity;
import com.prireto.navigation_drawerActivity;
import com.prireto.utils.PreferencesHelper;

import java.util.List;

public class FuelCityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<FuelCity> cities;

    /**
     * Package-private, so it is built inside this package, as FuelStateCityListAdapter does for
     * each state row; the list is kept by reference and may be null.
     */
    FuelCityListAdapter(Activity activity, List<FuelCity> list) {
        this.activity = activity;
        this.cities = list;
    }

    private void returnSelectedCity(FuelCity city){
        PreferencesHelper.setSelectedFuelCity(city);
        Intent intent = new Intent(activity, navigation_drawerActivity.class);
        intent.putExtra(Constants.FUEL_CITY, city);
        // The starting activity receives code 100 in onActivityResult; setResult must come before
        // finish() for the result to be delivered.
        activity.setResult(100, intent);
        activity.finish();
    }

    private void onCityClicked(FuelCity city,View v){
        returnSelectedCity(city);
    }

    @Override
    public int getItemCount() {

        if (cities == null)
            return 0;

        return cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FuelCityViewHolder) {
            FuelCityViewHolder citiesHolder = ((FuelCityViewHolder) holder);

            FuelCity city = cities.get(holder.getAdapterPosition());
            citiesHolder.cityNameView.setText(city.getCityName());

            // The listener is replaced on every bind, so a recycled row always returns the city it
            // currently shows.
            citiesHolder.contentLayout.setOnClickListener(v -> onCityClicked(city,v));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new FuelCityViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_fuel_city_item,
                    parent, false));

    }

    @Override
    public int getItemViewType(int position) {
       return 1;
    }

    static class FuelCityViewHolder extends RecyclerView.ViewHolder {

        public TextView cityNameView;
        public LinearLayout contentLayout;

        FuelCityViewHolder(View itemView) {
            super(itemView);
            cityNameView =  itemView.findViewById(R.id.txvCityName);
            contentLayout = itemView.findViewById(R.id.ll_content);
        }
    }

}
