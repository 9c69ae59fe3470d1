// Stand-in for the Google Mobile Ads SDK's InterstitialAd implementation: showing reports shown,
// then dismissed, to the registered full-screen callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import m4.i0_2;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ik extends InterstitialAd {
    public final i0_2 c = new i0_2();

    @Override
    public void show(Activity activity) {
        if (c.callback != null) {
            c.callback.a.onAdShowedFullScreenContent();
            c.callback.a.onAdDismissedFullScreenContent();
        }
    }
}
