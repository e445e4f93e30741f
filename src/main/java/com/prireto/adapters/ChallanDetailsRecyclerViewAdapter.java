/*
 * Binds a list of challan records into rows showing number, status, amount, date and, when one is
 * present, payment date. The list is stored by reference at construction. There is a single view
 * type, so every row uses ChallanViewHolder. Rows take no clicks, and each bound row's item view
 * carries its ChallanDetails as a tag.
 */
package com.prireto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.datamodels.ChallanDetails;
import com.prireto.utils.Utils;

import java.util.List;

public class ChallanDetailsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final List<ChallanDetails> challanList;
    private final Context context;

    /**
     * Keeps the given list itself; getItemCount throws if it is null, and changes to the list
     * appear only after the caller notifies the adapter.
     */
    public ChallanDetailsRecyclerViewAdapter(Context context,List<ChallanDetails> list) {
        this.context = context;
        this.challanList = list ;
    }

    @Override
    public int getItemCount() {
        return challanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ChallanViewHolder){

                ChallanViewHolder challanViewHolder = ((ChallanViewHolder)holder);

                ChallanDetails challanDetails = challanList.get(holder.getAdapterPosition());

                challanViewHolder.challanNoView.setText(context.getString(R.string.format_challan_no,challanDetails.getChallanNo()));

                challanViewHolder.statusView.setText(challanDetails.getChallanStatus());

                // The amount is turned into a string with String.valueOf before it fills the
                // format_price resource.
                challanViewHolder.amountView.setText(context.getString(R.string.format_price,String.valueOf(challanDetails.getAmount())));

                challanViewHolder.challanDateView.setText(challanDetails.getChallanDate());

                // Null or empty payment dates hide the whole layout; both cases are set because
                // views are recycled.
                if (Utils.isNullOrEmpty(challanDetails.getPaymentDate())){
                    challanViewHolder.paymentDateLayout.setVisibility(View.GONE);
                }else {
                    challanViewHolder.paymentDateLayout.setVisibility(View.VISIBLE);
                    challanViewHolder.paymentDateView.setText(challanDetails.getPaymentDate());
                }

                // Tags the row with the record itself rather than its position.
                challanViewHolder.itemView.setTag(challanDetails);
            }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ignores viewType; every row inflates row_challan_detail_item.
        return new ChallanViewHolder(LayoutInflater.from(context).inflate(R.layout.row_challan_detail_item,parent,false));
    }

    static class ChallanViewHolder extends RecyclerView.ViewHolder{

        public TextView challanNoView;
        public TextView challanDateView;
        public TextView amountView;
        public TextView statusView;
        public TextView paymentDateView;
        public LinearLayout paymentDateLayout;

        ChallanViewHolder(View itemView) {
            super(itemView);

            challanNoView = itemView.findViewById(R.id.txvChallanNoValue);
            challanDateView = itemView.findViewById(R.id.txvChallanDate);
            amountView = itemView.findViewById(R.id.txvChallanAmount);
            statusView = itemView.findViewById(R.id.txvChallanStatus);
            paymentDateView = itemView.findViewById(R.id.txvPaymentDate);
            paymentDateLayout = itemView.findViewById(R.id.layoutPaymentDate);
        }
    }
}
