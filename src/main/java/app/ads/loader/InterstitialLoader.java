/*
 * Starts loading an interstitial for the unit id held by InterstitialManager. The result arrives
 * asynchronously in InterstitialLoadCallback, which writes it back to the same manager.
 */
package app.ads.loader;

import android.content.Context;

import app.ads.InterstitialManager;

import com.google.android.gms.ads.AdRequest;

import app.ads.AdStep;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialLoader implements AdStep {
    public final InterstitialManager adConfig;
    public final Context context;

    public InterstitialLoader(InterstitialManager adConfig, Context context) {
        this.adConfig = adConfig;
        this.context = context;
    }

    @Override
    public void start() {
        // The unit id is read when start runs, so changes made to the manager before that take
        // effect.
        String adUnitId = adConfig.adUnitId;
        InterstitialAd.load(context, adUnitId, new AdRequest(new AdRequest.Builder(15)), new InterstitialLoadCallback(adConfig));
    }
}
