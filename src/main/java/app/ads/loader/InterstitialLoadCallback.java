/*
 * Receives the result of an interstitial load started by InterstitialLoader and writes it into the
 * shared InterstitialManager.ad field. That field is set to null on failure and to the loaded ad
 * on success. On success it also wraps a RoutingAdCallback in r_2 and passes it to P3 on the ad's
 * field c, when that field is non-null.
 */
package app.ads.loader;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.ns;

import com.google.android.gms.ads.LoadAdError;

import m4.i0_2;
import m4.r_2;

import app.ads.InterstitialManager;
import app.listeners.RoutingAdCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdLoadCallback;

public final class InterstitialLoadCallback extends AdLoadCallback {
    public final InterstitialManager adConfig;

    public InterstitialLoadCallback(InterstitialManager adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Clearing the field means a failed reload also drops any ad that was loaded earlier.
        adConfig.ad = null;
    }

    @Override
    public void onAdLoaded(Object obj) {
        InterstitialAd ad = (InterstitialAd) obj;
        adConfig.ad = ad;
        RoutingAdCallback callback = new RoutingAdCallback(this, 1);
        // The cast assumes the loaded ad is an ik, and it runs outside the try, so a different
        // type would throw ClassCastException here.
        ik adImpl = (ik) ad;
        try {
            i0_2 manager = adImpl.c;
            if (manager != null) {
                manager.P3(new r_2(callback));
            }
        } catch (RemoteException e) {
            // A remote failure is only logged; the ad stays stored in the manager either way.
            ns.i("#007 Could not call remote method.", e);
        }
    }
}
