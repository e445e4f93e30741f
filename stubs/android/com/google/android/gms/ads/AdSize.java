/* Stand-in for the Google Mobile Ads SDK: no ad service is available here, so no ad is ever filled. */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * This size has no width or height, unlike the SDK's BANNER, which is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}
