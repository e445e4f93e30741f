/*
 * Shows a list of BikeVariantAttributes groups in a RecyclerView, each group as a heading (its
 * key) above a vertical stack of name/value rows built on every bind. updateList takes the
 * caller's list, inserts placeholder entries into it with insertSpacers, then redraws everything.
 * getItemViewType sends any entry with a null key to a NativeAdViewHolder (type 2) and all others
 * to an AttributesViewHolder (type 1), so placeholders become ad slots. Because rows are rebuilt
 * on each bind, a recycled holder has to be emptied first.
 */
package com.prireto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.datamodels.bikes.BikeVariantAttribute;
import com.prireto.datamodels.bikes.BikeVariantAttributes;

import java.util.ArrayList;
import java.util.List;

public class BikeVariantAttributesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "BikeVariantAttributesAdapter";
    /**
     * The list handed to updateList, held by reference rather than copied; placeholders are
     * inserted into that same list object.
     */
    private List<BikeVariantAttributes> attributes = new ArrayList<>();
    private final Context context;

    public BikeVariantAttributesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends one inflated row per non-null attribute to attributeList, writing its name and value
     * and tagging the row with the attribute. Null entries are skipped, and an empty list adds
     * nothing.
     */
    private void addAttributeRows(List<BikeVariantAttribute> items, LinearLayout attributeList) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        for (BikeVariantAttribute attr : items) {
            if (attr == null) {
                continue;
            }

            // Inflated with no parent, so the XML root's layout params are dropped; the explicit
            // MATCH_PARENT width and WRAP_CONTENT height passed to addView below replace them.
            LinearLayout attributeItem = (LinearLayout) layoutInflater.inflate(R.layout.row_bike_variant_attribute_item, null, false);
            TextView attributeName = attributeItem.findViewById(R.id.txvAttrName);
            TextView attributeValue = attributeItem.findViewById(R.id.txvAttrValue);

            attributeName.setText(attr.getAttrName());
            attributeValue.setText(attr.getAttrValue());
            attributeItem.setTag(attr);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            attributeList.addView(attributeItem, linearLayoutParams);

        }

    }

    // Inserts an empty placeholder entry at every third position
    private void insertSpacers() {
        // Walks indices from 1 and inserts at each multiple of 3 still below the current size, so
        // later items shift right and the next spacer lands three slots on. Example with 5
        // entries: spacerRows is 2 and the bound 7; i=3 inserts and size becomes 6, then i=6 stops
        // because size is not above 6, giving A B C S D E. A spacer is only inserted before an
        // existing entry, never appended, so 3 entries get none.
        if (attributes != null && attributes.size() > 0) {
            int spacerRows, i;

            spacerRows = (attributes.size() / 3) + 1;
            int size = attributes.size();

            for (i = 1; (i < (size + spacerRows) && attributes.size() > i); i++) {

                if (i % 3 == 0) {
                    attributes.add(i, new BikeVariantAttributes());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null entry with a null key is treated as a placeholder and gets view type 2.
        if (attributes.get(position) != null) {
            if (attributes.get(position).getKey() == null) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AttributesViewHolder) {

            AttributesViewHolder attributesViewHolder = (AttributesViewHolder) holder;
            BikeVariantAttributes bikeVariantAttributes = attributes.get(holder.getAdapterPosition());

            attributesViewHolder.keyName.setText(bikeVariantAttributes.getKey());

            // A recycled row still holds the attribute rows of the group it showed before.
            attributesViewHolder.attributeList.removeAllViews();
            addAttributeRows(bikeVariantAttributes.getItems(), attributesViewHolder.attributeList);

            attributesViewHolder.itemView.setTag(holder.getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Spacers (view type 2) are ad slots.
        if (viewType == 2) {
            return new NativeAdViewHolder(parent);
        }
        return new AttributesViewHolder(LayoutInflater.from(context).inflate(R.layout.row_bike_variant_attributes_item, parent, false));
    }

    /**
     * Replaces the list reference, inserts placeholders into the passed list itself so the caller
     * sees them too, and redraws everything. Passing the same list again runs insertSpacers over a
     * list that already holds placeholders and adds more.
     */
    public void updateList(List<BikeVariantAttributes> bikeVariantAttributes) {
        if (attributes == null) {
            attributes = new ArrayList<>();
        }
        attributes = bikeVariantAttributes;
        insertSpacers();
        notifyDataSetChanged();
    }

    /**
     * Holds the group heading and the container that addAttributeRows fills with one child per
     * attribute.
     */
    static class AttributesViewHolder extends RecyclerView.ViewHolder {

        public TextView keyName;
        public LinearLayout attributeList;

        AttributesViewHolder(View itemView) {
            super(itemView);
            keyName = itemView.findViewById(R.id.txvKeyName);
            attributeList = itemView.findViewById(R.id.layoutAttributeList);
        }
    }

}
