// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder (nothing to carry: the
// placeholder ads need no targeting).
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
        public Builder(int kind) {
        }
    }
}
