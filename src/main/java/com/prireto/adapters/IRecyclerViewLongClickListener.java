/*
 * Callback receiving the adapter position of a long-pressed list row.
 */
package com.prireto.adapters;

public interface IRecyclerViewLongClickListener {
    void onItemLongClick(int position);
}
