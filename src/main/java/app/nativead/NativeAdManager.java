package app.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.play_billing.d0_2;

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
        if (!PremiumHelper.isPremium(context) && d0_2.k(context)) {
            MobileAds.initialize(context, new AdsInitListener(this, adUnitId, container, 1));
        }
    }
}
