package app.listeners;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selvivio.downloader.Activities.RoutingActivity;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class AppOpenAdLoadCallback extends AdLoadCallback {
    public final RoutingActivity activity;

    public AppOpenAdLoadCallback(RoutingActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load still moves on to main, so startup continues without the ad.
     */
    @Override // AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.proceedToMain();
    }

    @Override // AdLoadCallback
    public final void onAdLoaded(Object obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        // The callback is attached before show(activity), so it is already in place for whatever show
        // triggers.
        appOpenAd.b.r = new RoutingAdCallback(this, 0);
        appOpenAd.show(this.activity);
    }
}
