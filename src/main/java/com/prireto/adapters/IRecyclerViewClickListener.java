/*
 * Callback receiving the adapter position of a tapped list row.
 */
package com.prireto.adapters;

public interface IRecyclerViewClickListener {
    void onItemSelected(int position);
}
