// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback, under the short method names
// the app overrides: n onAdDismissedFullScreenContent, p onAdFailedToShowFullScreenContent, r
// onAdShowedFullScreenContent. A shown placeholder ad reports r, then n.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void n() {
    }

    public void p() {
    }

    public void r() {
    }
}
