/*
 * Lists recent vehicle searches and inserts empty SearchVehicleHistory entries as ad slots, using
 * the same interval scheme as the other history adapters. Unlike those adapters, this one handles
 * clicks itself. The holder reads the row position from the tag set during binding. A tap on a
 * real entry asks the hosting SearchVehicleActivity to search that registration number. A long
 * press asks for confirmation, then deletes the entry from two database tables and from the list.
 * The activity must be a SearchVehicleActivity for these casts to succeed.
 */
package com.prireto.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.SearchVehicleActivity;
import com.prireto.database.SearchVehicleHistoryTableAdapter;
import com.prireto.database.VehicleDetailsTableAdapter;
import com.prireto.datamodels.SearchVehicleHistory;
import com.prireto.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Starts as an empty list because getItemCount has no null check, so updateListData must
     * always receive a non-null list.
     */
    private List<SearchVehicleHistory> history = new ArrayList<>();

    private final Activity activity;

    public RecentSearchHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Example with 8 entries and interval 4: totalCount is 3; i=4 inserts (size 9); i=8 inserts
     * (size 10); i=10 stops. That leaves slots at 4 and 8, so a placeholder sits after every three
     * or four real rows.
     */
    private void insertPlaceholders() {
        if (history == null || history.size() <= 0) {
            return;
        }

        int adListRowCount = 4;
        // Lists longer than 29 entries use one slot every 8 positions.
        if (history.size() > 29) {
            adListRowCount = 8;
        }

        int totalCount = (history.size() / adListRowCount) + 1;

        for (int i = 1, j = history.size(); i < totalCount + j && history.size() > i; i++) {
            if (i % adListRowCount == 0) {
                history.add(i, new SearchVehicleHistory());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null registration number marks an inserted placeholder, which is shown as an ad row of
        // type 2.
        if (history.get(position) != null && history.get(position).getRegistrationNo() == null)
            return 2;

        return 1;
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    class VehicleHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView regNoView, nameView;

        VehicleHistoryViewHolder(View view) {
            super(view);

            regNoView = view.findViewById(R.id.txvRegNo);
            nameView = view.findViewById(R.id.txvName);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tag holds the position from the last bind, so it stays current only because
            // every change to the list triggers a full rebind.
            itemClickListener(Integer.parseInt(view.getTag().toString()));
        }

        @Override
        public boolean onLongClick(View view) {
            itemLongClickListener(Integer.parseInt(view.getTag().toString()));
            return true;
        }
    }

    public void itemClickListener(int position) {
        // Positions outside the current list and placeholder rows are ignored.
        if (this.history != null && this.history.size() > 0 && position < this.history.size()) {
            SearchVehicleHistory history = this.history.get(position);
            if (history != null && history.getRegistrationNo() != null) {
                ((SearchVehicleActivity) activity).btnSearchVehicleDetailsClickListener(history.getRegistrationNo());
            }
        }
    }

    /**
     * Deletion happens only on the Yes button. No has a null listener, so it just closes the
     * dialog.
     */
    public void itemLongClickListener(int position) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.txt_confirm_delete_search_history)
                .setPositiveButton(R.string.txt_yes, (dialog, which) -> {
                    deleteHistoryItem(position, dialog, which);
                })
                .setNegativeButton(R.string.txt_no, null)
                .show();
    }

    /**
     * Checks the bounds again because the list may have changed while the dialog was open.
     */
    private void deleteHistoryItem(int position, DialogInterface dialog, int which) {
        if (this.history != null && this.history.size() > 0 && position < this.history.size()) {
            SearchVehicleHistory history = this.history.get(position);
            if (history != null) {
                // Database failures are swallowed, and the row is removed from the list whether or
                // not the deletes succeeded.
                try {
                    new SearchVehicleHistoryTableAdapter(activity)
                            .deleteHistoryById(String.valueOf(history.getId()), true);

                    new VehicleDetailsTableAdapter(activity)
                            .deleteHistoryByRegNo(history.getRegistrationNo());
                } catch (Exception ignore) {
                }

                // The whole list is refreshed so that every row's tag position is rebound after
                // the shift.
                this.history.remove(position);
                notifyDataSetChanged();

                // Toggle visibility
                ((SearchVehicleActivity) activity).showOrHideHistoryElements(this.history.size() > 0);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int parentPosition) {
        if (holder instanceof VehicleHistoryViewHolder) {
            VehicleHistoryViewHolder vehicleViewHolder = (VehicleHistoryViewHolder) holder;

            SearchVehicleHistory history = this.history.get(holder.getAdapterPosition());

            vehicleViewHolder.regNoView.setText(history.getRegistrationNo());

            if (Utils.isNullOrEmpty(history.getName())) {
                vehicleViewHolder.nameView.setVisibility(View.GONE);
            } else {
                vehicleViewHolder.nameView.setText(history.getName());
                vehicleViewHolder.nameView.setVisibility(View.VISIBLE);
            }

            // This position is what the click and long-press handlers parse back from the tag.
            vehicleViewHolder.itemView.setTag(holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Placeholder rows (type 2) are ad slots.
        if (type == 2)
            return new NativeAdViewHolder(viewGroup);
        View view = LayoutInflater.from(activity).inflate(R.layout.row_search_vehicle_history_item, viewGroup, false);
        return new VehicleHistoryViewHolder(view);
    }

    /**
     * Keeps the given list itself and inserts placeholders into it, so the caller's list grows.
     */
    public void updateListData(List<SearchVehicleHistory> history) {
        if (this.history == null) {
            this.history = new ArrayList<>();
        }

        this.history = history;
        insertPlaceholders();
        notifyDataSetChanged();
    }
}
