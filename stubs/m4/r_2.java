// Stand-in for the Google Mobile Ads SDK's full-screen callback wrapper: a is the app's callback.
package m4;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class r_2 {
    public final FullScreenContentCallback a;

    public r_2(FullScreenContentCallback callback) {
        a = callback;
    }
}
