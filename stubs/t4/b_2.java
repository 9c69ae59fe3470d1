// Stand-in for the Google Mobile Ads SDK's NativeAd.OnNativeAdLoadedListener.
package t4;

import com.google.android.gms.internal.ads.on;

public interface b_2 {
    void s(on ad);
}
