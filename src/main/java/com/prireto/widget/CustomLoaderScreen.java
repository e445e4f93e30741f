/*
 * A centred vertical layout holding a hidden spinner above a fixed label. setCallback sets the
 * loading flag, shows the spinner and runs the work at once on the caller's thread. finishLoading
 * clears both, and isLoadingStarted reports which state the view is in.
 */
package com.prireto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading view of the search loaders: setCallback starts the loading state and runs the
 * given work; finishLoading ends it.
 */
public class CustomLoaderScreen extends LinearLayout {

    private final ProgressBar progressBar;
    private boolean loadingStarted;

    public CustomLoaderScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        TextView label = new TextView(context);
        label.setText("Searching...");
        addView(label);
    }

    public void setCallback(Runnable callback) {
        loadingStarted = true;
        progressBar.setVisibility(VISIBLE);
        // The flag and spinner are set before the work runs, so work that calls finishLoading
        // straight away leaves the view idle.
        callback.run();
    }

    public boolean isLoadingStarted() {
        return loadingStarted;
    }

    public void finishLoading() {
        loadingStarted = false;
        progressBar.setVisibility(GONE);
    }
}
