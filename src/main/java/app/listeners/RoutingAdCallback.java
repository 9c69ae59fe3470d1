package app.listeners;

import com.google.android.gms.internal.play_billing.d0_2;
import com.selvivio.downloader.Activities.RoutingActivity;

import app.ads.InterstitialManager;

/**
 * kind 0 requires an AppOpenAdLoadCallback source and any other value an InterstitialLoadCallback,
 * or the cast throws.
 */
public final class RoutingAdCallback extends d0_2 {
    public final int kind;

    public final d0_2 source;

    public RoutingAdCallback(d0_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * n and p act the same. kind 0 moves on to main, while other kinds clear the used interstitial
     * and load a new one.
     */
    @Override // com.google.android.gms.internal.play_billing.d0_2
    public final void n() {
        int kind = this.kind;
        d0_2 adCallback = this.source;
        switch (kind) {
            case 0:
                RoutingActivity activity = ((AppOpenAdLoadCallback) adCallback).activity;
                int code = RoutingActivity.DEFAULT_CODE;
                activity.proceedToMain();
                return;
            default:
                InterstitialManager manager = ((app.ads.loader.InterstitialLoadCallback) adCallback).adConfig;
                manager.ad = null;
                manager.loadAd();
                return;
        }
    }

    @Override // com.google.android.gms.internal.play_billing.d0_2
    public final void p() {
        int kind = this.kind;
        d0_2 adCallback = this.source;
        switch (kind) {
            case 0:
                RoutingActivity activity = ((AppOpenAdLoadCallback) adCallback).activity;
                int code = RoutingActivity.DEFAULT_CODE;
                activity.proceedToMain();
                return;
            default:
                InterstitialManager adConfig = ((app.ads.loader.InterstitialLoadCallback) adCallback).adConfig;
                adConfig.ad = null;
                adConfig.loadAd();
                return;
        }
    }

    /**
     * Intentionally left with no action for either kind.
     */
    @Override // com.google.android.gms.internal.play_billing.d0_2
    public final void r() {
    }
}
