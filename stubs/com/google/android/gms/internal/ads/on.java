// Stand-in for the Google Mobile Ads SDK's NativeAd: a placeholder made from the request, its
// headline the ad unit id, no icon and no media.
package com.google.android.gms.internal.ads;

public final class on {
    public final mi a = new mi();
    public final nn c = null;
    private final String headline;

    public on(String adUnitId) {
        headline = adUnitId;
    }

    /** The headline. */
    public String b() {
        return headline;
    }

    /** The body. */
    public String a() {
        return "Placeholder ad";
    }
}
