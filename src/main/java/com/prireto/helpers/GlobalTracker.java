/*
 * Wraps one FirebaseAnalytics instance and logs the app's view and selection events through it.
 * Callers get the shared tracker with from, which asks the application object for it, so the
 * application class must implement Provider. The send methods pass the caller's Bundle on
 * unchanged as the event parameters.
 */
package com.prireto.helpers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's analytics events through the one FirebaseAnalytics instance that the
 * application hands out.
 */
public class GlobalTracker {

    /**
     * Implemented by the application, which owns the single tracker.
     */
    public interface Provider {
        GlobalTracker getTracker();
    }

    private final FirebaseAnalytics firebaseAnalytics;

    public GlobalTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public static GlobalTracker from(Context context) {
        // Throws ClassCastException if the application does not implement Provider.
        return ((Provider) context.getApplicationContext()).getTracker();
    }

    public void sendViewItemEvent(Bundle params) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    public void sendViewItemListEvent(Bundle params) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, params);
    }

    public void sendSelectContentEvent(Bundle params) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * A button press is logged as a SELECT_CONTENT event, with the button's name as the item name
     * and BUTTON as the content type.
     */
    public void sendSelectButtonEvent(String buttonName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, buttonName);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "BUTTON");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }
}
