// Stand-in for the Google Mobile Ads SDK's native-ad-loaded listener wrapper: hands a loaded ad to
// the app's listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class pi {
    private final NativeAd.OnNativeAdLoadedListener listener;

    public pi(int kind, NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void a(NativeAd ad) {
        listener.onNativeAdLoaded(ad);
    }
}
