// Stand-in for the Google Mobile Ads SDK's AdLoader: loadAd(request) loads through the built loader.
package com.google.android.gms.ads;

import android.content.Context;

import m4.o2_2;

public final class AdLoader {
    private final o2_2 loader;

    public AdLoader(Context context, o2_2 loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }
}
