/*
 * Bridges ad SDK startup to native ad loading. NativeAdManager.load passes itself, the unit id,
 * the target container and a layout flag. The init callback hands all four to a NativeAdLoader and
 * starts it.
 */
package ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.loader.NativeAdLoader;
import app.nativead.NativeAdManager;

/** Once MobileAds is initialized, loads the native ad into container in layout flag (0 with media). */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final NativeAdManager loader;
    public final String adUnitId;
    public final FrameLayout container;
    public final int flag;

    public AdsInitListener(NativeAdManager loader, String adUnitId, FrameLayout container, int flag) {
        this.loader = loader;
        this.adUnitId = adUnitId;
        this.container = container;
        this.flag = flag;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // This runs each time the init callback fires. The status is not checked, so the load is
        // attempted whether or not initialization reports success.
        new NativeAdLoader(loader, adUnitId, container, flag).start();
    }
}
