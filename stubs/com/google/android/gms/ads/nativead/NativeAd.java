// Stand-in for the Google Mobile Ads SDK's NativeAd: a placeholder made from the request, its
// headline the ad unit id, no icon and no media; and its OnNativeAdLoadedListener.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.internal.ads.mi;
import com.google.android.gms.internal.ads.nn;

public final class NativeAd {
    public final mi a = new mi();
    public final nn c = null;
    private final String headline;

    public NativeAd(String adUnitId) {
        headline = adUnitId;
    }

    /** The headline. */
    public String getHeadline() {
        return headline;
    }

    /** The body. */
    public String getBody() {
        return "Placeholder ad";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
