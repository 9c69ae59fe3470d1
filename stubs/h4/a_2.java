// Stand-in for the Google Mobile Ads SDK's ad load callback (o: failed, q: loaded). It extends d0_2
// because the build merged this base with the full-screen callback base, and callers pass a load
// callback where d0_2 is expected.
package h4;

import com.google.android.gms.internal.play_billing.d0_2;

public abstract class a_2 extends d0_2 {
    public void o(f4.k_2 loadAdError) {
    }

    public void q(Object ad) {
    }
}
