/*
 * Static helpers that place Google ads in screens: two interstitial flows, two banner slots and
 * two native template slots, each pair differing only in the ad-unit string resource it reads. An
 * interstitial flow shows a loading dialog, starts an Ad Manager load and gives the Activity and
 * target Intent to a load callback. That callback shows the ad and later starts the Intent. The
 * dialog sits in one static field that every callback reads when it runs, so a flow started before
 * an earlier one ends replaces the dialog those callbacks will close.
 */
package com.prireto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class MyAdmobAdsManager {

    public static PublisherInterstitialAd mPublisherInterstitialAd;
    /**
     * Written by each interstitial flow and read by all four callbacks to close it; a later flow
     * overwrites the reference.
     */
    static ProgressDialog progressDialog;

    public static void Google_Interstitial(Activity activity, Intent intent) {
// Create an ad request.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Advertisement....");
        progressDialog.show();
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
// Load an interstitial ad.
        AdManagerInterstitialAd.load(activity, activity.getResources().getString(R.string.intertitial_id),
                adRequest, new InterstitialLoadCallback(activity, intent));
    }

    public static void Google_Interstitial2(Activity activity, Intent intent) {
// Create an ad request.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Advertisement....");
        progressDialog.show();
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
// Load an interstitial ad.
        AdManagerInterstitialAd.load(activity, activity.getResources().getString(R.string.intertitial_id2),
                adRequest, new Interstitial2LoadCallback(activity, intent));

    }

    public static void setBanner(Context context, RelativeLayout relativeLayout) {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        // A new view is built on each call, so calling this twice for one container adds two
        // banners.
        PublisherAdView mAdView = new PublisherAdView(context);
        mAdView.setAdSizes(AdSize.BANNER);
        mAdView.setAdUnitId(context.getResources().getString(R.string.banner_id));
        mAdView.loadAd(adRequest);
        // Full width with wrapped height inside the container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAdView.setLayoutParams(layoutParams);
        relativeLayout.addView(mAdView);
    }

    public static void setBanner2(Context context, RelativeLayout relativeLayout) {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        PublisherAdView mAdView = new PublisherAdView(context);
        mAdView.setAdSizes(AdSize.BANNER);
        // Identical to setBanner except for the banner_id2 unit.
        mAdView.setAdUnitId(context.getResources().getString(R.string.banner_id2));
        mAdView.loadAd(adRequest);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAdView.setLayoutParams(layoutParams);
        relativeLayout.addView(mAdView);
    }

    public static void setNative(Context context, TemplateView templateView) {
        // Only unified native ads are requested; one that arrives is bound to the template with
        // default styles. No failure listener is set, so on failure the template is left
        // untouched.
        AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        templateView.setStyles(styles);
                        templateView.setNativeAd(unifiedNativeAd);
                    }
                })
                .build();
        adLoader.loadAd(new PublisherAdRequest.Builder().build());
    }

    public static void setNative2(Context context, TemplateView templateView) {
        // Identical to setNative except for the native_id2 unit.
        AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.native_id2))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        templateView.setStyles(styles);
                        templateView.setNativeAd(unifiedNativeAd);
                    }
                })
                .build();
        adLoader.loadAd(new PublisherAdRequest.Builder().build());
    }
}
