// Stand-in for the Google Mobile Ads SDK's ad loader builder creator: d(...) makes the builder for
// the ad unit.
package m4;

import android.content.Context;

import com.google.android.gms.internal.ads.ql;

public final class j_2 {
    private final String adUnitId;

    public j_2(ClientApiBroker broker, Context context, String adUnitId, ql adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new e0_2(adUnitId);
    }
}
