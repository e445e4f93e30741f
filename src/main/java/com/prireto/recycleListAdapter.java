/*
 * RecyclerView adapter that shows one row per element of a recycleviewListData array, inflating
 * rto_symbol_list_data for each row and filling its text with the element's description and its
 * image with the element's image resource id.
 */
package com.prireto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class recycleListAdapter extends RecyclerView.Adapter<recycleListAdapter.ViewHolder> {

        /**
         * The item count and every binding read this array directly, so its length fixes the
         * number of rows.
         */
        private recycleviewListData[] listdata;

        public recycleListAdapter(recycleviewListData[] listdata) {
                this.listdata = listdata;
        }

        @Override
        public int getItemCount() {
                return listdata.length;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
                holder.textView.setText(listdata[position].getDescription());
                holder.imageView.setImageResource(listdata[position].getImgId());


        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rto_symbol_list_data, parent, false);
                return new ViewHolder(view);
        }

        /**
         * Finds the image and text views once per inflated row, so binding only sets their
         * content.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
                public RelativeLayout relativeLayout;
                public ImageView imageView;
                public TextView textView;

                public ViewHolder(View itemView) {
                        super(itemView);
                        this.imageView = itemView.findViewById(R.id.imglist);
                        this.textView = itemView.findViewById(R.id.textList);
                }
        }
}
