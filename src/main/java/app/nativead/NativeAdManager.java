package app.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import app.ads.AdCallbackBase;

import ads.AdsInitListener;

import premium.PremiumHelper;

/** Loads native ads into containers of one screen. */
public final class NativeAdManager {
    public final Context context;

    public NativeAdManager(Context context) {
        this.context = context;
    }

    /** Fills container with a native ad in the small layout (1), unless premium or offline. */
    public void load(FrameLayout container, String adUnitId) {
        if (!PremiumHelper.isPremium(context) && AdCallbackBase.isNetworkAvailable(context)) {
            MobileAds.initialize(context, new AdsInitListener(this, adUnitId, container, 1));
        }
    }
}
