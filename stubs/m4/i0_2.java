// Stand-in for the Google Mobile Ads SDK's ad manager of a full-screen ad: P3 registers the
// full-screen callback.
package m4;

import android.os.RemoteException;

public final class i0_2 {
    public r_2 callback;

    public void P3(r_2 callback) throws RemoteException {
        this.callback = callback;
    }
}
