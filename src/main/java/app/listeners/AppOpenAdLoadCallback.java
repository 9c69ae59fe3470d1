package app.listeners;

import com.google.android.gms.internal.ads.nb;
import com.selvivio.downloader.Activities.RoutingActivity;

public final class AppOpenAdLoadCallback extends h4.a_2 {
    public final RoutingActivity activity;

    public AppOpenAdLoadCallback(RoutingActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load still moves on to main, so startup continues without the ad.
     */
    @Override // h4.a_2
    public final void o(f4.k_2 loadAdError) {
        int code = RoutingActivity.DEFAULT_CODE;
        this.activity.proceedToMain();
    }

    @Override // h4.a_2
    public final void q(Object obj) {
        nb appOpenAd = (nb) obj;
        // The callback is attached before c(activity), so it is already in place for whatever c
        // triggers.
        appOpenAd.b.r = new RoutingAdCallback(this, 0);
        appOpenAd.c(this.activity);
    }
}
