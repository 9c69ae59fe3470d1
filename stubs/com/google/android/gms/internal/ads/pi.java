// Stand-in for the Google Mobile Ads SDK's native-ad-loaded listener wrapper: hands a loaded ad to
// the app's listener.
package com.google.android.gms.internal.ads;

public final class pi {
    private final t4.b_2 listener;

    public pi(int kind, t4.b_2 listener) {
        this.listener = listener;
    }

    public void a(on ad) {
        listener.s(ad);
    }
}
