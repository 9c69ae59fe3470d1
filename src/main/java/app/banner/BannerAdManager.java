package app.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import app.ads.AdCallbackBase;
import com.selvivio.downloader.R;

import app.ads.loader.BannerLayoutLoader;

import premium.PremiumHelper;

/** Loads banners sized from their container. */
public final class BannerAdManager {
    public final Context context;

    /** kind is the tag the callers pass (always 6); nothing depends on it. */
    public BannerAdManager(Context context, int kind) {
        this.context = context;
    }

    /** Once container is laid out, fills it with a banner, unless premium or offline. */
    public void loadBanner(String adUnitId, FrameLayout container, String sizeType) {
        if (!PremiumHelper.isPremium(context) && AdCallbackBase.isNetworkAvailable(context)) {
            new BannerLayoutLoader(this, container, sizeType, adUnitId).start();
        }
    }

    /** The anchored adaptive size for the anchor type, else the standard banner. */
    public static AdSize getAdSize(BannerAdManager host, String sizeType, int widthDp) {
        if (host.context.getString(R.string.banner_type_anchor).equals(sizeType)) {
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(host.context, widthDp);
        }
        return AdSize.BANNER;
    }
}
