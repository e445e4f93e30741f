/*
 * Shows a full-screen app-open ad when the whole app returns to the foreground, and keeps one
 * loaded ad ready for that moment. The constructor hooks the object into two sources. Per-activity
 * callbacks track which activity is currently started, and the process lifecycle delivers ON_START
 * to onStart. showAdIfAvailable either shows the cached ad over that activity or starts a fetch.
 * fetchAd fills appOpenAd and loadTime asynchronously through its load callback. After an ad is
 * dismissed, the cached ad is dropped and a new load begins at once.
 */
package com.prireto;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance shares it. It turns true once an ad is on screen and false again
     * on dismissal, which blocks a second show while one is up.
     */
    private static boolean showingAd = false;
    private final MyApplication myApplication;
    private AppOpenAd appOpenAd = null;
    /**
     * Wall-clock milliseconds when appOpenAd arrived; it stays 0 until the first successful load.
     */
    private long loadTime = 0;
    /**
     * The activity an ad is shown over: the most recently started one, cleared whenever any
     * activity is destroyed.
     */
    private Activity currentActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenManager(MyApplication application) {
        this.myApplication = application;
        // Both registrations happen here, so callbacks flow from construction on; the process
        // observer is what reaches onStart.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest buildAdRequest(){
        return new AdRequest.Builder().build();
    }

    /**
     * Compares elapsed time with num_hours in milliseconds. With 4 hours the limit is 14,400,000
     * ms, so an ad loaded 3 hours ago (10,800,000 ms) counts as fresh and one loaded 5 hours ago
     * does not.
     */
    private boolean wasLoadedWithinHours(long num_hours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (num_hours * numMilliSecondsPerHour));
    }

    public void fetchAd() {
        // Returns early while a fresh ad is cached, so calls from onStart and the dismiss callback
        // do not replace a usable ad.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        // The arrival timestamp drives the four-hour freshness window in
                        // isAdAvailable.
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = buildAdRequest();
        AppOpenAd.load(
                this.myApplication,
                "YOUR_APP_OPEN_AD_UNIT_ID",
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }


    public boolean isAdAvailable() {
        // Both conditions matter: a null ad cannot be shown, and one older than four hours counts
        // as unavailable, so a new load replaces it.
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) { }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) { }

    @Override
    public void onActivityStopped(@NonNull Activity activity) { }

    @Override
    public void onActivityPaused(@NonNull Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) { }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }

    /**
     * Fires when the process as a whole moves to started, not on each activity start, so moving
     * between screens inside the app does not show an ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    public void showAdIfAvailable() {
        // showingAd stops a second show while an earlier ad is still on screen.
        if (!showingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("AppOpenManager", "onAdDismissedFullScreenContent");
                            // The ad is cleared before fetchAd runs because fetchAd returns early
                            // while a fresh ad is still cached; a new ad can then be ready for the
                            // next foreground event.
                            AppOpenManager.this.appOpenAd = null;
                            AppOpenManager.showingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Only logs. showingAd stays false and the ad stays cached, so a later
                            // call may try to show it again.
                            Log.d("AppOpenManager","adError : " + adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("AppOpenManager", "onAdShowedFullScreenContent");
                            AppOpenManager.showingAd = true;
                        }
                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // No usable ad, so loading starts now to have one ready for a later foreground event.
            fetchAd();
        }
    }

}
