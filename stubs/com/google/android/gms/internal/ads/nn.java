// Stand-in for the Google Mobile Ads SDK's native ad image (icon): b is its drawable.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class nn {
    public Drawable b;
}
