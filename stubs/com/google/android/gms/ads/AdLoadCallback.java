// Stand-in for the Google Mobile Ads SDK's ad load callback. It extends AdCallbackBase
// because the build merged this base with the full-screen callback base, and callers pass a load
// callback where AdCallbackBase is expected.
package com.google.android.gms.ads;

import app.ads.AdCallbackBase;

public abstract class AdLoadCallback extends AdCallbackBase {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(Object ad) {
    }
}
