package app.ads.loader;

import android.content.Context;

import app.ads.InterstitialManager;

import f4.f_2;

import app.ads.AdStep;

import w9.b_2;

/**
 * Starts an interstitial load for the holder's ad unit. InterstitialLoadCallback stores the result
 * on the holder.
 */
public final class InterstitialLoader implements AdStep {
    public final InterstitialManager adConfig;
    public final Context context;

    public InterstitialLoader(InterstitialManager adConfig, Context context) {
        this.adConfig = adConfig;
        this.context = context;
    }

    @Override
    public void start() {
        String adUnitId = (String) adConfig.adUnitId;
        p4.a_2.a(context, adUnitId, new f_2(new b_2(15)), new InterstitialLoadCallback(adConfig));
    }
}
