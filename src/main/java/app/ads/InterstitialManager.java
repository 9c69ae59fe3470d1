package app.ads;

import android.app.Activity;


import app.ads.loader.InterstitialLoader;

import premium.PremiumHelper;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * One interstitial ad unit of an activity: loadAd keeps a loaded ad in ad, showAd shows it. After a
 * shown ad is dismissed, RoutingAdCallback clears ad and loads the next one.
 */
public final class InterstitialManager {
    public final Activity activity;
    public final String adUnitId;
    public InterstitialAd ad;

    public InterstitialManager(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Premium users and offline devices load nothing. */
    public void loadAd() {
        if (!PremiumHelper.isPremium(activity) && AdCallbackBase.isNetworkAvailable(activity)) {
            new InterstitialLoader(this, activity).start();
        }
    }

    /** Does nothing until an ad has loaded. */
    public void showAd() {
        if (ad != null) {
            ad.show(activity);
        }
    }
}
