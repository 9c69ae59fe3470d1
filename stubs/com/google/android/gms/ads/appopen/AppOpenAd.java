// Stand-in for the Google Mobile Ads SDK's AppOpenAd: load(...) loads a placeholder at once,
// show(activity) shows it, reporting shown, then dismissed, to b.r.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdLoadCallback;

public final class AppOpenAd {
    public final Callbacks b = new Callbacks();

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        callback.onAdLoaded(new AppOpenAd());
    }

    public void show(Activity activity) {
        if (b.r != null) {
            b.r.onAdShowedFullScreenContent();
            b.r.onAdDismissedFullScreenContent();
        }
    }

    public static final class Callbacks {
        public FullScreenContentCallback r;
    }
}
