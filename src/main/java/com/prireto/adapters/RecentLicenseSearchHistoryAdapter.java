/*
 * Lists recent driving-licence searches and inserts empty SearchLicenseHistory entries as ad slots
 * at regular intervals. An entry with a null DL number maps to view type 2 and gets a
 * NativeAdViewHolder. Other entries get a LicenseHistoryViewHolder, which passes taps and long
 * presses to the listeners given at construction. updateListData stores the new list, inserts the
 * placeholders, then refreshes.
 */
package com.prireto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.datamodels.SearchLicenseHistory;
import com.prireto.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecentLicenseSearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<SearchLicenseHistory> history = new ArrayList<>();

    private final IRecyclerViewClickListener clickListener;
    private final IRecyclerViewLongClickListener longClickListener;

    private final Context context;

    public RecentLicenseSearchHistoryAdapter(Context context, IRecyclerViewClickListener clickListener, IRecyclerViewLongClickListener longClickListener) {
        this.context = context;

        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * Inserts a blank entry at each index divisible by the interval, counted in the list that
     * already includes earlier inserts. Example with 9 entries and interval 4: totalCount is 9/4+1
     * = 3; i=4 inserts (size 10); i=8 inserts (size 11); i=11 stops because the size is no longer
     * greater than i. That leaves slots at 4 and 8, with four real rows first and three between
     * the slots.
     */
    private void insertPlaceholders() {
        if (history == null || history.size() <= 0) {
            return;
        }

        int adListRowCount = 4;
        // Lists longer than 29 entries use one slot every 8 positions instead of every 4.
        if (history.size() > 29) {
            adListRowCount = 8;
        }

        int totalCount = (history.size() / adListRowCount) + 1;

        for (int i = 1, j = history.size(); i < totalCount + j && history.size() > i; i++) {
            if (i % adListRowCount == 0) {
                history.add(i, new SearchLicenseHistory());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null DL number marks an inserted placeholder, which is shown as an ad row of type 2.
        if (history.get(position) != null && history.get(position).getDlNo() == null)
            return 2;

        return 1;
    }

    @Override
    public int getItemCount() {
        if (history == null) {
            return 0;
        }

        return history.size();
    }

    /**
     * The tap and long-press handlers report getAdapterPosition, which counts placeholder rows and
     * may be RecyclerView.NO_POSITION. The long-press handler returns true to consume the event.
     */
    static class LicenseHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView dlNoView, nameView;

        private final IRecyclerViewClickListener clickListener;
        private final IRecyclerViewLongClickListener longClickListener;

        LicenseHistoryViewHolder(View itemView, IRecyclerViewClickListener clickListener, IRecyclerViewLongClickListener longClickListener) {
            super(itemView);

            // The DL number goes into the view with id txvRegNo in the shared vehicle history row
            // layout.
            dlNoView = itemView.findViewById(R.id.txvRegNo);
            nameView = itemView.findViewById(R.id.txvName);

            this.clickListener = clickListener;
            this.longClickListener = longClickListener;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            clickListener.onItemSelected(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition());
            return true;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int parentPosition) {
        if (holder instanceof LicenseHistoryViewHolder) {
            LicenseHistoryViewHolder licenseViewHolder = (LicenseHistoryViewHolder) holder;

            SearchLicenseHistory history = this.history.get(holder.getAdapterPosition());

                licenseViewHolder.dlNoView.setText(history.getDlNo());

            // The holder name line is hidden when Utils.isNullOrEmpty rejects the name.
            if (Utils.isNullOrEmpty(history.getName())) {
                licenseViewHolder.nameView.setVisibility(View.GONE);
            } else {
                licenseViewHolder.nameView.setText(history.getName());
                licenseViewHolder.nameView.setVisibility(View.VISIBLE);
            }

            licenseViewHolder.itemView.setTag(holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Placeholder rows are ad slots, with no click listeners.
        if (type == 2)
            return new NativeAdViewHolder(viewGroup);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_search_vehicle_history_item, viewGroup, false);
        return new LicenseHistoryViewHolder(view, clickListener, longClickListener);
    }

    /**
     * Keeps the given list itself and inserts placeholders into it, so the caller's list grows. A
     * null list yields zero rows.
     */
    public void updateListData(List<SearchLicenseHistory> history) {
        if (this.history == null) {
            this.history = new ArrayList<>();
        }

        this.history = history;
        insertPlaceholders();
        notifyDataSetChanged();
    }
}
