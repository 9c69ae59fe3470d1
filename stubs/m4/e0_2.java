// Stand-in for the Google Mobile Ads SDK's ad loader builder: W0 sets the native ad listener, C2 the
// options (ignored by the placeholder), b() builds the loader.
package m4;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.pi;
import com.google.android.gms.internal.ads.xg;

public final class e0_2 extends p2_2 {
    e0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void W0(pi listener) throws RemoteException {
        this.listener = listener;
    }

    public void C2(xg options) throws RemoteException {
    }

    public o2_2 b() throws RemoteException {
        return new o2_2(this);
    }
}
