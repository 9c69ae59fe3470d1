/*
 * Defers building a banner until its container has been laid out, so the banner width can come
 * from the container's real width. BannerLayoutLoader registers this listener. On the first layout
 * pass it unregisters itself, converts the width from pixels to density-independent pixels, and
 * asks BannerAdManager for a size at that width. It then replaces the container's children with a
 * new AdView and requests an ad.
 */
package app.ads.loader;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.banner.BannerAdManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BannerAdManager host;
    public final FrameLayout container;
    public final String adSize;
    public final String adUnitId;

    public BannerLayoutListener(BannerAdManager host, FrameLayout container, String adSize, String adUnitId) {
        this.host = host;
        this.container = container;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onGlobalLayout() {
        // Any exception is swallowed, and because the listener has already removed itself by then,
        // a failed attempt is not retried on a later layout pass.
        try {
            // Removing the listener first means later layout passes don't build another banner,
            // including the pass caused by adding the AdView below.
            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            int adWidthPx = container.getWidth();
            float density = host.context.getResources().getDisplayMetrics().density;
            // The cast truncates, so a 1080 px container at density 2.75 gives 392 dp, not 392.7.
            int adWidthDp = (int) (adWidthPx / density);

            AdView adView = new AdView(host.context);
            adView.setAdSize(BannerAdManager.getAdSize(host, adSize, adWidthDp));
            adView.setAdUnitId(adUnitId);
            adView.setId(View.generateViewId());
            // Old children are cleared so the container holds only the new banner.
            container.removeAllViews();
            container.addView(adView);

            adView.loadAd(new AdRequest(new AdRequest.Builder(15)));
        } catch (Exception ignored) {
        }
    }
}
