package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Base of the app's full-screen ad callbacks, and the network check that ad loads, the update check
 * and feedback make first.
 */
public class AdCallbackBase extends FullScreenContentCallback {

    /** True when a network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
