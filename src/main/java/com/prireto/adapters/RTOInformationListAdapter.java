/*
 * Displays groups of RTO details: each row shows a group name above a nested vertical list driven
 * by RTODetailListAdapter, or hides that list when the group has no details. items holds the rows
 * on screen and allItems the full set that filter searches. filter rebuilds items from allItems,
 * and setData replaces both. Every row uses one view type and one layout.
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
import com.prireto.datamodels.RTODetail;
import com.prireto.datamodels.RTOInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RTOInformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    private List<RTOInformation> items;

    /**
     * Full set of groups, kept apart from items so that clearing and refilling items during filter
     * never loses data. Only the constructor and setData refill it.
     */
    private final List<RTOInformation> allItems;

    /**
     * Trims and lowercases the query, and an empty result restores every group. Otherwise each
     * group is matched detail by detail on district or RTO code, and the matching details go into
     * a new RTOInformation, so the groups in allItems keep their full lists. Example: query " pun
     * " becomes "pun"; a group with districts Pune and Nagpur yields a copy holding only Pune, and
     * a group with no match is dropped.
     */
    public void filter(String searchText) {
        String trimmedQuery = searchText.trim().toLowerCase();

        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        if (trimmedQuery.length() <= 0) {
            items.addAll(allItems);
        } else {
            for (RTOInformation data : allItems) {
                ArrayList<RTODetail> rtoList = new ArrayList<>();

                for (RTODetail rto: data.getRtoList()) {
                    if (rto.getDistrict().toLowerCase(Locale.US).contains(trimmedQuery) || rto.getRtoCode().toLowerCase(Locale.US).contains(trimmedQuery)) {
                        rtoList.add(rto);
                    }
                }

                // A group is shown only if at least one of its details matched.
                if (rtoList.size() > 0) {
                    items.add(new RTOInformation(data.getName(), rtoList));
                }
            }
        }

        // Filtering can add or remove rows, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public RTOInformationListAdapter(Activity activity, List<RTOInformation> data) {
        this.activity = activity;
        this.items = data;

        // allItems is a separate list over the same elements. ArrayList.addAll throws on a null
        // list, so data must be non-null.
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    class StateViewHolder extends RecyclerView.ViewHolder {
        public TextView stateNameView;
        public RecyclerView itemsView;

        StateViewHolder(View itemView) {
            super(itemView);

            stateNameView = itemView.findViewById(R.id.txvStateName);
            itemsView = itemView.findViewById(R.id.ll_items);

            // The layout manager is set once per holder, so binding only has to swap the nested
            // adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            itemsView.setLayoutManager(linearLayoutManager);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int parentPosition) {
        if (holder instanceof StateViewHolder) {
            StateViewHolder stateViewHolder = (StateViewHolder) holder;

            // Reads the holder's current adapter position rather than the position parameter.
            RTOInformation info = items.get(holder.getAdapterPosition());

            stateViewHolder.stateNameView.setText(info.getName());

            if (info.getRtoList() == null || info.getRtoList().size() <= 0) {
                stateViewHolder.itemsView.setVisibility(View.GONE);
            } else {
                stateViewHolder.itemsView.setVisibility(View.VISIBLE);

                // Each bind builds a fresh nested adapter over the group's own detail list.
                stateViewHolder.itemsView.setAdapter(new RTODetailListAdapter(activity, info.getRtoList()));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_rto_information_head_item, viewGroup, false);
        return new StateViewHolder(view);
    }

    /**
     * The new list replaces the shown rows by reference and the content of allItems. It must be
     * non-null.
     */
    public void setData(List<RTOInformation> data) {
        items = data;
        allItems.clear();
        allItems.addAll(items);
        notifyDataSetChanged();
    }
}
