/*
 * Lists resale-value vehicle entries and shows one field of each, chosen by searchBy: BRAND,
 * MODEL, YEAR, VARIANT or KM_DRIVEN. Any other value shows the brand. filter matches the query
 * against that same field. vehicles holds the rows on screen and allVehicles the full set. The
 * caller's click listener is wrapped, so it receives an entry's index in allVehicles rather than
 * its position in the filtered rows.
 */
package com.prireto.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.datamodels.ResaleValueVehicleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectValuationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private final IRecyclerViewClickListener clickListener;
    private final Activity activity;
    private final String searchBy;
    /**
     * Filtered rows on screen. It is null only when the adapter was built from a null list and
     * filter has not run yet.
     */
    private List<ResaleValueVehicleData> vehicles;

    private final List<ResaleValueVehicleData> allVehicles;

    /**
     * vehicles and allVehicles are the adapter's own copies, so filtering leaves the caller's list
     * whole; a click reports the row's position in that list. A null list gives an empty adapter.
     */
    public SelectValuationRecyclerViewAdapter(Activity activity, String searchBy, List<ResaleValueVehicleData> vehicles, IRecyclerViewClickListener clickListener) {
        this.activity = activity;
        this.searchBy = searchBy;
        this.vehicles = vehicles == null ? null : new ArrayList<>(vehicles);

        allVehicles = new ArrayList<>();
        if (vehicles != null) {
            allVehicles.addAll(vehicles);
        }
        // Maps a filtered position back to the full list with indexOf, which uses equals and
        // reports the first match. Example: allVehicles [A, B, C] filtered down to [C]; tapping
        // row 0 reports indexOf(C) = 2.
        this.clickListener = position -> clickListener.onItemSelected(allVehicles.indexOf(this.vehicles.get(position)));
    }

    /**
     * Trims and lowercases the query, and an empty result restores every entry. Otherwise entries
     * are kept when the field named by searchBy contains the query. That field's getter must
     * return non-null. An unrecognised searchBy matches nothing, so any non-empty query empties
     * the list.
     */
    public void filter(String q) {
        String query = q.trim().toLowerCase(Locale.US);

        // Creates the list on first filtering when the adapter started from a null list.
        if (vehicles == null) {
            vehicles = new ArrayList<>();
        } else {
            vehicles.clear();
        }

        if (query.length() <= 0) {
            vehicles.addAll(allVehicles);
        } else {
            for (ResaleValueVehicleData data : allVehicles) {
                if (searchBy.equalsIgnoreCase("BRAND")) {
                    if (data.getBrandName().toLowerCase(Locale.US).contains(query)) {
                        vehicles.add(data);
                    }
                } else if (searchBy.equalsIgnoreCase("MODEL")) {
                    if (data.getModelName().toLowerCase(Locale.US).contains(query)) {
                        vehicles.add(data);
                    }
                } else if (searchBy.equalsIgnoreCase("YEAR")) {
                    if (data.getYear().toLowerCase(Locale.US).contains(query)) {
                        vehicles.add(data);
                    }
                } else if (searchBy.equalsIgnoreCase("VARIANT")) {
                    if (data.getVariantName().toLowerCase(Locale.US).contains(query)) {
                        vehicles.add(data);
                    }
                } else if (searchBy.equalsIgnoreCase("KM_DRIVEN")) {
                    if (data.getKmDriven().toLowerCase(Locale.US).contains(query)) {
                        vehicles.add(data);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (vehicles == null) {
            return 0;
        }

        return vehicles.size();
    }

    static class ValuationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;

        private final IRecyclerViewClickListener clickListener;

        ValuationViewHolder(View itemView, IRecyclerViewClickListener clickListener) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txvName);
            this.clickListener = clickListener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the filtered position; the wrapped listener turns it into an allVehicles
            // index.
            clickListener.onItemSelected(getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ValuationViewHolder) {
            ValuationViewHolder valuationViewHolder = (ValuationViewHolder) holder;

            ResaleValueVehicleData vehicle = vehicles.get(holder.getAdapterPosition());

            // The brand is the fallback label for an unrecognised searchBy, so those rows still
            // show text even though filtering can't match them.
            if (searchBy.equalsIgnoreCase("BRAND")) {
                valuationViewHolder.nameView.setText(vehicle.getBrandName());
            } else if (searchBy.equalsIgnoreCase("MODEL")) {
                valuationViewHolder.nameView.setText(vehicle.getModelName());
            } else if (searchBy.equalsIgnoreCase("YEAR")) {
                valuationViewHolder.nameView.setText(vehicle.getYear());
            } else if (searchBy.equalsIgnoreCase("VARIANT")) {
                valuationViewHolder.nameView.setText(vehicle.getVariantName());
            } else if (searchBy.equalsIgnoreCase("KM_DRIVEN")) {
                valuationViewHolder.nameView.setText(vehicle.getKmDriven());
            } else {
                valuationViewHolder.nameView.setText(vehicle.getBrandName());
            }

            valuationViewHolder.itemView.setTag(holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_select_valuation_item, viewGroup, false);

        // Every holder gets the wrapped listener, not the caller's original one.
        return new ValuationViewHolder(view, clickListener);
    }
}
