/*
 * Shows traffic signs as RecyclerView rows, each with a name and a remote icon. Rows exist only
 * when the constructor type is TRAFFIC_SIGNS, ignoring case; any other type gives a count of zero,
 * so no row is ever bound. updateTrafficSignalList replaces the whole list and forces a full
 * rebind.
 */
package com.prireto.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.datamodels.TrafficSign;
import com.prireto.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TrafficSignalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "TrafficSignalListAdapter";

    private final Activity activity;

    private final String signalType;

    private List<TrafficSign> signs;

    //constructor
    public TrafficSignalListAdapter(Activity activity, String type) {
        this.activity = activity;
        this.signalType = type;

        // Only this type gets a list. Otherwise signs stays null and getItemCount returns 0, which
        // keeps the binding and view-type code from reading it.
        if (signalType.equalsIgnoreCase("TRAFFIC_SIGNS")) {
            signs = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is not consulted, so every type, including 5 from getItemViewType, gets
        // the same row layout.
        return new SignViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_traffic_signal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SignViewHolder) {
            SignViewHolder viewHolder = (SignViewHolder) holder;

            TrafficSign item = signs.get(holder.getAdapterPosition());

            viewHolder.titleView.setText(item.getName());

            if (Utils.isNullOrEmpty(item.getImageUrl())) {
                // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned across
                // rows with and without images.
                viewHolder.iconView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.iconView.setVisibility(View.VISIBLE);

                try {
                    Picasso.with(activity).load(item.getImageUrl())
                            .error(R.drawable.ic_traffic_sign)
                            .placeholder(R.drawable.ic_traffic_sign)
                            .into(viewHolder.iconView);
                } catch (Exception e) {
                    // If building the request for the URL throws, the bundled sign icon is loaded
                    // instead, so the row still shows an icon.
                    Picasso.with(activity).load(R.drawable.ic_traffic_sign)
                            .error(R.drawable.ic_traffic_sign)
                            .placeholder(R.drawable.ic_traffic_sign)
                            .into(viewHolder.iconView);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (signalType.equalsIgnoreCase("TRAFFIC_SIGNS")) {
            return (signs == null) ? 0 : signs.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (!signalType.equalsIgnoreCase("TRAFFIC_SIGNS")) {
            return 1;
        } else if (signs.get(position) != null) {

            // A sign without a name maps to 5; any other sign, or a null entry, maps to 2.
            if (signs.get(position).getName() == null)
                return 5;
            else
                return 2;
        }
        return 2;

    }

    public void updateTrafficSignalList(List<TrafficSign> trafficSigns) {

        // The list is held by reference, not copied. A null list is allowed and yields zero rows.
        signs = trafficSigns;

        notifyDataSetChanged();
    }

    static class SignViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        SignViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.txvName);
            iconView = view.findViewById(R.id.icon);
        }
    }
}
