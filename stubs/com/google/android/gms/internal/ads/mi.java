// Stand-in for the Google Mobile Ads SDK's native ad engine: the placeholder ad has a call to action
// and no media.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class mi {
    public Object i() throws RemoteException {
        return null;
    }

    public String t() throws RemoteException {
        return "Open";
    }

    public void u() throws RemoteException {
    }
}
