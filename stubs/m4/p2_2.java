// Stand-in for the Google Mobile Ads SDK's empty ad loader builder: no listener, so a loader built
// from it loads nothing.
package m4;

import com.google.android.gms.internal.ads.pi;

public class p2_2 {
    String adUnitId;
    pi listener;
}
