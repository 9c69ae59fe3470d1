/*
 * Starts a banner load by attaching a BannerLayoutListener to the container's view tree, so the
 * AdView is built on the next global layout rather than immediately.
 */
package app.ads.loader;

import android.widget.FrameLayout;

import app.banner.BannerAdManager;

import app.ads.AdStep;

public final class BannerLayoutLoader implements AdStep {
    public final BannerAdManager host;
    public final FrameLayout container;
    public final String adSize;
    public final String adUnitId;

    public BannerLayoutLoader(BannerAdManager host, FrameLayout container, String adSize, String adUnitId) {
        this.host = host;
        this.container = container;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    @Override
    public void start() {
        // Each call registers a fresh listener, so two calls before layout build two banners in
        // turn, and the second replaces the first.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(host, container, adSize, adUnitId));
    }
}
