/*
 * Handles the full-screen lifecycle of an interstitial loaded through the second ad unit. When the
 * ad is closed, and also when it fails to show, it starts the Intent held by the load callback
 * from that callback's Activity. It then closes the loading dialog kept in MyAdmobAdsManager's
 * static field.
 */
package com.prireto;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class Interstitial2ContentCallback extends FullScreenContentCallback {

    /**
     * Back-reference that supplies the Activity and Intent to launch once the ad is over; it is
     * set once, in the constructor.
     */
    final Interstitial2LoadCallback loadCallback;

    Interstitial2ContentCallback(Interstitial2LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.e("Google_Interstitial", "The ad was dismissed.");
        // Navigation waits until the ad is closed, so the next screen opens only after the user
        // leaves the ad.
        loadCallback.activity.startActivity(loadCallback.intent);
        if (MyAdmobAdsManager.progressDialog.isShowing()) {
            MyAdmobAdsManager.progressDialog.dismiss();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.e("Google_Interstitial", "The ad failed to show.");
        loadCallback.activity.startActivity(loadCallback.intent);
        if (MyAdmobAdsManager.progressDialog.isShowing()) {
            MyAdmobAdsManager.progressDialog.dismiss();
        }
    }

    /**
     * Showing the ad only logs; the next screen opens only on dismissal or on a show failure.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("Google_Interstitial", "The ad was shown.");
    }
}
