// Stand-in for the Google Mobile Ads SDK's ad load callback (o: failed, q: loaded). It extends AdCallbackBase
// because the build merged this base with the full-screen callback base, and callers pass a load
// callback where AdCallbackBase is expected.
package h4;

import app.ads.AdCallbackBase;

public abstract class a_2 extends AdCallbackBase {
    public void o(f4.k_2 loadAdError) {
    }

    public void q(Object ad) {
    }
}
