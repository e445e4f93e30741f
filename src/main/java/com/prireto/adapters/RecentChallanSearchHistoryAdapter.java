/*
 * Lists recent challan searches and inserts empty SearchChallanHistory entries into the list as ad
 * slots at regular intervals. An entry with a null registration number maps to view type 2 and
 * gets a NativeAdViewHolder. Other entries get a ChallanHistoryViewHolder, which passes taps and
 * long presses, by adapter position, to the listeners given at construction. updateListData stores
 * the new list, inserts the placeholders, then refreshes.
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
import com.prireto.datamodels.SearchChallanHistory;
import com.prireto.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecentChallanSearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final static String TAG = "RecentChallanSearchHistoryAdapter";

    private List<SearchChallanHistory> history = new ArrayList<>();

    private final IRecyclerViewClickListener clickListener;
    private final IRecyclerViewLongClickListener longClickListener;

    private final Context context;

    public RecentChallanSearchHistoryAdapter(Context context, IRecyclerViewClickListener clickListener, IRecyclerViewLongClickListener longClickListener) {
        this.context = context;

        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * Walks the list and inserts a blank entry at each index divisible by the interval. The index
     * is counted in the list that already includes earlier inserts. Example with 12 entries and
     * interval 5: totalCount is 12/5+1 = 3; i=5 inserts (size 13); i=10 inserts (size 14); i=14
     * stops because the size is no longer greater than i. That leaves slots at 5 and 10, with five
     * real rows before the first slot and four between the slots.
     */
    private void insertPlaceholders() {
        if (history == null || history.size() <= 0) {
            return;
        }

        int adListRowCount = 5;
        // More than 29 entries (5 × 6 − 1) switches to one slot every 8 positions.
        if (history.size() > (adListRowCount * 6) - 1) {
            adListRowCount = 8;
        }

        int totalCount = (history.size() / adListRowCount) + 1;

        for (int i = 1, j = history.size(); i < totalCount + j && history.size() > i; i++) {
            if (i % adListRowCount == 0) {
                history.add(i, new SearchChallanHistory());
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
        if (history == null) {
            return 0;
        }

        return history.size();
    }

    /**
     * Both the tap and the long-press handler report getAdapterPosition. That index counts
     * placeholder rows, and it is RecyclerView.NO_POSITION while the row has no position. A long
     * press returns true, so it consumes the event.
     */
    static class ChallanHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView searchTypeView, regNoView;

        private final IRecyclerViewClickListener clickListener;
        private final IRecyclerViewLongClickListener longClickListener;

        ChallanHistoryViewHolder(View itemView, IRecyclerViewClickListener clickListener, IRecyclerViewLongClickListener longClickListener) {
            super(itemView);

            searchTypeView = itemView.findViewById(R.id.txvSearchType);
            regNoView = itemView.findViewById(R.id.txvRegNo);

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
        if (holder instanceof ChallanHistoryViewHolder) {
            ChallanHistoryViewHolder challanViewHolder = (ChallanHistoryViewHolder) holder;

            // info comes from the list that includes placeholders, but only rows of type 1 reach
            // this branch.
            SearchChallanHistory info = history.get(holder.getAdapterPosition());

            // The search-type label is hidden when Utils.isNullOrEmpty rejects the search type.
            if (Utils.isNullOrEmpty(info.getSearchType())) {
                challanViewHolder.searchTypeView.setVisibility(View.GONE);
            } else {
                challanViewHolder.searchTypeView.setVisibility(View.VISIBLE);
                challanViewHolder.searchTypeView.setText(info.getSearchType());
            }

            challanViewHolder.regNoView.setText(info.getRegistrationNo());
            challanViewHolder.itemView.setTag(holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Placeholder rows are ad slots.
        if (type == 2) {
            return new NativeAdViewHolder(viewGroup);
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_search_challan_history_item, viewGroup, false);
        return new ChallanHistoryViewHolder(view, clickListener, longClickListener);
    }

    /**
     * Keeps the given list itself and inserts placeholders into it, so the caller's list grows. A
     * null list yields zero rows.
     */
    public void updateListData(List<SearchChallanHistory> history) {
        if (this.history == null) {
            this.history = new ArrayList<>();
        }

        this.history = history;
        insertPlaceholders();
        notifyDataSetChanged();
    }
}
