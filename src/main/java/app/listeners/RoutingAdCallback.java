/*
 * Reacts to full-screen ad events for two owners, chosen by kind. Kind 0 expects source to be an
 * AppOpenAdLoadCallback and sends its RoutingActivity on to main. Any other kind expects an
 * InterstitialLoadCallback, clears its InterstitialManager's ad and loads a new one. source must
 * match kind, or the casts throw ClassCastException.
 */
package app.listeners;

import app.ads.AdCallbackBase;
import com.selvivio.downloader.Activities.RoutingActivity;

import app.ads.InterstitialManager;

public final class RoutingAdCallback extends AdCallbackBase {
    public final int kind;

    public final AdCallbackBase source;

    public RoutingAdCallback(AdCallbackBase source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Dismissed and failed-to-show act the same. kind 0 moves on to main, while other kinds clear the used interstitial
     * and load a new one.
     */
    @Override // AdCallbackBase
    public final void onAdDismissedFullScreenContent() {
        int kind = this.kind;
        AdCallbackBase adCallback = this.source;
        switch (kind) {
            case 0:
                RoutingActivity activity = ((AppOpenAdLoadCallback) adCallback).activity;
                activity.proceedToMain();
                return;
            default:
                InterstitialManager manager = ((app.ads.loader.InterstitialLoadCallback) adCallback).adConfig;
                manager.ad = null;
                manager.loadAd();
                return;
        }
    }

    @Override // AdCallbackBase
    public final void onAdFailedToShowFullScreenContent() {
        int kind = this.kind;
        AdCallbackBase adCallback = this.source;
        switch (kind) {
            case 0:
                RoutingActivity activity = ((AppOpenAdLoadCallback) adCallback).activity;
                activity.proceedToMain();
                return;
            default:
                InterstitialManager adConfig = ((app.ads.loader.InterstitialLoadCallback) adCallback).adConfig;
                adConfig.ad = null;
                adConfig.loadAd();
                return;
        }
    }

    @Override // AdCallbackBase
    public final void onAdShowedFullScreenContent() {
    }
}
