// Stand-in for the Google Mobile Ads SDK's InterstitialAd: a(...) loads a placeholder at once.
package p4;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.ik;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f4.f_2 request, h4.a_2 callback) {
        callback.q(new ik());
    }

    public abstract void show(Activity activity);
}
