// Stand-in for the Google Mobile Ads SDK's AppOpenAd: b(...) loads a placeholder at once, c(activity)
// shows it, reporting shown, then dismissed, to b.r.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class nb {
    public final Callbacks b = new Callbacks();

    public static void b(Context context, String adUnitId, f4.f_2 request, h4.a_2 callback) {
        callback.q(new nb());
    }

    public void c(Activity activity) {
        if (b.r != null) {
            b.r.r();
            b.r.n();
        }
    }

    public static final class Callbacks {
        public FullScreenContentCallback r;
    }
}
