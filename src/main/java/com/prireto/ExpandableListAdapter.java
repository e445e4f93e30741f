/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. Group and child positions index straight into that list and the map's lists. Row views
 * are inflated once and then reused through convertView. Every group title must be a key in the
 * map, because child lookups go through it with no fallback.
 */
package com.prireto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter implements Filterable {

    private Context context;
    private List<String> groups;
    private HashMap<String, List<String>> children;


    public ExpandableListAdapter(Context context, List<String> groups, HashMap<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }



    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the group's title, then indexes that group's list. A title with no map entry
        // makes get return null, and this line then throws.
        return children.get(groups.get(groupPosition)).get(childPosition);
    }


    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which agrees with hasStableIds returning false.
        return childPosition;
    }


    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String child = (String) getChild(groupPosition, childPosition);

        // Inflates a view only when no recycled one is offered. The text is set on every call, so
        // a reused row never keeps an older name.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expan_child_list,null);

        }
        TextView tvDistict = convertView.findViewById(R.id.tvDistict);
        tvDistict.setText(child);

        return convertView;
    }


    public int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition)).size();
    }


    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }


    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String title = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expan_group_list,null);
        }
        TextView tvState = convertView.findViewById(R.id.tvState);
        // Bold is applied on each bind because the view may be a recycled one.
        tvState.setTypeface(null, Typeface.BOLD);
        tvState.setText(title);

        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
