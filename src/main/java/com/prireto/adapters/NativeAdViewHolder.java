/*
 * Inflates the ad row detached from its parent, as RecyclerView requires, and asks the ads manager
 * to fill its template once when the holder is created rather than on each bind.
 */
package com.prireto.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prireto.MyAdmobAdsManager;
import com.prireto.R;

/**
 * The ad slot that list adapters insert every few rows: a row holding a native ad template.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public NativeAdViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_native_ad, parent, false));
        MyAdmobAdsManager.setNative2(parent.getContext(), itemView.findViewById(R.id.my_templateNB));
    }
}
