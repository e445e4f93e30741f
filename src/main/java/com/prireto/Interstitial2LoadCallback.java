/*
 * Receives the result of loading an Ad Manager interstitial for the second ad unit, and holds the
 * Activity and Intent the user should reach afterwards. On success it closes the shared loading
 * dialog, attaches an Interstitial2ContentCallback that reads this object's fields, and shows the
 * ad, leaving navigation to that callback. On failure it logs the SDK message, starts the Intent
 * at once and closes the dialog.
 */
package com.prireto;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

class Interstitial2LoadCallback extends AdManagerInterstitialAdLoadCallback {
    /**
     * Used both to show the ad and to start the next screen; the content callback reaches it and
     * intent through its back-reference.
     */
    final Activity activity;
    final Intent intent;

    Interstitial2LoadCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
        Log.e("Google_Interstitial", "onAdLoaded");
        if (MyAdmobAdsManager.progressDialog.isShowing()) {
            MyAdmobAdsManager.progressDialog.dismiss();
        }
        // Set the FullScreenContentCallback on the interstitial ad to know
        // when a full-screen content occurs. It is set before show, which may report a failure
        // to show at once.
        interstitialAd.setFullScreenContentCallback(
                new Interstitial2ContentCallback(Interstitial2LoadCallback.this));

        // No navigation is started here; it happens later in the content callback.
        interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.e("Google_Interstitial : ", loadAdError.getMessage());
        // A failed load still takes the user to the target screen, only without an ad.
        activity.startActivity(intent);
        if (MyAdmobAdsManager.progressDialog.isShowing()) {
            MyAdmobAdsManager.progressDialog.dismiss();
        }
    }
}
