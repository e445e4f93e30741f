/* Stand-in for the Google Mobile Ads SDK: no ad service is available here, so no ad is ever filled. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** Reports a load's failure on the main thread, as the SDK answers a load. */
    public static void postNoFill(Callback callback) {
        LoadAdError error = new LoadAdError("No ad service is available");
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(error));
    }

    public interface Callback {
        void onFailed(LoadAdError error);
    }
}
