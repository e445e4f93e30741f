/* Stand-in for the Google Mobile Ads SDK: no ad service is available here, so no ad is ever filled. */
package com.google.android.gms.ads.doubleclick;

/**
 * Has no members at all, unlike the SDK's class of this name, which loads and shows interstitials.
 */
public class PublisherInterstitialAd {
}
