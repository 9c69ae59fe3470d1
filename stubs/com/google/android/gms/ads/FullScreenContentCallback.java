// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback. A shown placeholder ad reports
// onAdShowedFullScreenContent, then onAdDismissedFullScreenContent.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
