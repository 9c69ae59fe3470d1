// Stand-in for the Google Mobile Ads SDK's native ad options parcel; the placeholder ads ignore the
// options.
package com.google.android.gms.internal.ads;

public final class xg {
    public xg(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, Object videoOptions, boolean customMuteThisAdRequested, int mediaAspectRatio,
            int swipeGestureDirection, boolean tapsAllowed, int swipeToClickThreshold) {
    }
}
