/*
 * Shows fuel cities grouped by state, with one header row per state holding a nested city list,
 * and filters them by search text. allStates keeps a full copy of every state, while stateList is
 * what is displayed. filter rebuilds stateList from allStates, and setData replaces both. Each
 * bound header creates a fresh FuelCityListAdapter for its state's cities.
 */
package com.prireto.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.datamodels.FuelCity;
import com.prireto.datamodels.FuelStateCities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FuelStateCityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    private List<FuelStateCities> stateList;
    /**
     * Source for filtering; filter empties stateList in place, so allStates must be a separate
     * list object.
     */
    private final List<FuelStateCities> allStates;

    public FuelStateCityListAdapter(Activity activity, List<FuelStateCities> list) {
        this.activity = activity;
        this.stateList = list;
        this.allStates = new ArrayList<>();

        if (list != null)
            allStates.addAll(list);
    }

    /**
     * Matches the trimmed, lowercased text against each city's name and its state name. Example: "
     * Pun " becomes "pun"; a state with a city named Pune is kept with only its matching cities,
     * in a new FuelStateCities. States with no match are dropped, empty text restores every state,
     * and a null text throws.
     */
    public void filter(String text) {

        text = text.trim();
        text = text.toLowerCase();

        if (stateList == null){
            stateList = new ArrayList<>();
        }else{
            // Clearing in place also empties the list the constructor received, because stateList
            // starts as that same object.
            stateList.clear();
        }

        if (text.length() > 0) {

            for (FuelStateCities fuelStateCities : allStates) {

                ArrayList<FuelCity> cities = new ArrayList<>();
                for (FuelCity city : fuelStateCities.getCityList()) {

                    if (city.getCityName().toLowerCase(Locale.US).contains(text) ||
                        city.getStateName().toLowerCase(Locale.US).contains(text)){
                        cities.add(city);
                    }
                }


                if (cities.size() > 0){
                    stateList.add(new FuelStateCities(fuelStateCities.getName(),cities));
                }
            }
        } else {
            stateList.addAll(allStates);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(stateList == null)
            return 0;

        return stateList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof StateHeaderViewHolder) {
                StateHeaderViewHolder fuelStateViewHolder = ((StateHeaderViewHolder) holder);

                FuelStateCities state =  stateList.get(holder.getAdapterPosition());
                fuelStateViewHolder.stateNameView.setText(state.getName());

                // A state with no cities hides its nested list instead of binding an empty
                // adapter.
                if (state.getCityList() != null && state.getCityList().size() > 0) {
                    fuelStateViewHolder.citiesRecycler.setVisibility(View.VISIBLE);
                    FuelCityListAdapter cityListAdapter = new FuelCityListAdapter(activity, state.getCityList());
                    fuelStateViewHolder.citiesRecycler.setAdapter(cityListAdapter);

                } else {
                    fuelStateViewHolder.citiesRecycler.setVisibility(View.GONE);
                }
            }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new StateHeaderViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_fuel_city_state_head_item,
                    parent, false));
        }

    /**
     * The list is shown by reference and replaces the content of allStates, so filtering covers
     * it; a null list throws.
     */
    public void setData (List<FuelStateCities> list){

        this.stateList = list;
        this.allStates.clear();
        this.allStates.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
       return 1;
    }

    /**
     * Non-static so the constructor can use the outer activity for the nested list's
     * LinearLayoutManager, which is set once per holder.
     */
    class StateHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView stateNameView;
        public RecyclerView citiesRecycler;

        StateHeaderViewHolder(View itemView) {
            super(itemView);

            stateNameView =  itemView.findViewById(R.id.txvStateName);
            citiesRecycler = itemView.findViewById(R.id.ll_items);
            citiesRecycler.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

}
