/*
 * Stores the activity and the five TextViews once, and on every click passes them with the clicked
 * view to highlightPoor; the listener keeps no state of its own and all highlighting happens in
 * the activity.
 */
package com.prireto;

import android.view.View;
import android.widget.TextView;

/**
 * Highlights the poor (FAIR) column of the result screen and shows its range.
 */
public class PoorConditionClickListener implements View.OnClickListener {
    private final ResaleValueResultActivity activity;
    private final TextView poor;
    private final TextView good;
    private final TextView veryGood;
    private final TextView excellent;
    private final TextView range;

    public PoorConditionClickListener(ResaleValueResultActivity activity, TextView poor, TextView good, TextView veryGood, TextView excellent, TextView range) {
        this.activity = activity;
        this.poor = poor;
        this.good = good;
        this.veryGood = veryGood;
        this.excellent = excellent;
        this.range = range;
    }

    @Override
    public void onClick(View v) {
        activity.highlightPoor(poor, good, veryGood, excellent, range, v);
    }
}
