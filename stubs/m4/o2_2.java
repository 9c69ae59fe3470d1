// Stand-in for the Google Mobile Ads SDK's built ad loader: load() hands the builder's listener, at
// once, a placeholder native ad made from the ad unit id.
package m4;

import com.google.android.gms.ads.nativead.NativeAd;

public final class o2_2 {
    private final p2_2 builder;

    public o2_2(p2_2 builder) {
        this.builder = builder;
    }

    public void load() {
        if (builder.listener != null) {
            builder.listener.a(new NativeAd(builder.adUnitId));
        }
    }
}
