/*
 * Lists RTO offices by district and code. A tapped row opens RTODetailsActivity, passing that
 * row's RTODetail under the extra key RTO_DETAIL. The list is kept by reference, and a null list
 * shows as empty.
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

import com.prireto.R;
import com.prireto.RTODetailsActivity;
import com.prireto.datamodels.RTODetail;

import java.util.List;

public class RTODetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final List<RTODetail> rtoDetails;
    private final Activity activity;

    public RTODetailListAdapter(Activity activity, List<RTODetail>  list) {
        this.activity = activity;
        this.rtoDetails = list ;
    }

    @Override
    public int getItemCount() {
        if (rtoDetails == null)
            return 0;

        return rtoDetails.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RtoViewHolder){
            RtoViewHolder rtoViewHolder = ((RtoViewHolder)holder);

            // Reads the item at getAdapterPosition() rather than the position parameter.
            RTODetail rtoDetail =  rtoDetails.get(holder.getAdapterPosition());
            rtoViewHolder.districtView.setText(rtoDetail.getDistrict());
            rtoViewHolder.rtoCodeView.setText(rtoDetail.getRtoCode());


            // A new listener is set on every bind, so the captured rtoDetail matches the row now
            // shown; putExtra requires RTODetail to be Serializable or Parcelable.
            rtoViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, RTODetailsActivity.class);
                    intent.putExtra("RTO_DETAIL",rtoDetail);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return  new RtoViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_rto_information_item,
                parent, false));
    }

    /**
     * Single view type; onCreateViewHolder ignores viewType and always builds an RtoViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    static class RtoViewHolder extends RecyclerView.ViewHolder {

        public TextView districtView;
        public TextView rtoCodeView;
        public LinearLayout contentLayout;

        RtoViewHolder(View itemView) {
            super(itemView);
            districtView =  itemView.findViewById(R.id.txvDistrictName);
            rtoCodeView = itemView.findViewById(R.id.txvRTOCode);
            contentLayout = itemView.findViewById(R.id.ll_content);
        }
    }
}
