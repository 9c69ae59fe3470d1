// Stand-in for the User Messaging Platform's ConsentInformation: canRequestAds() is always true,
// consent allows ads.
package com.google.android.ump;

public final class ConsentInformation {
    public boolean canRequestAds() {
        return true;
    }
}
