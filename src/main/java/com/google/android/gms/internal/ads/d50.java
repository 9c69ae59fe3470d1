package com.google.android.gms.internal.ads;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the settings screen (activity_settings): a is the binding's kind, b its root. */
public final class d50 {
    public final int a;
    public final ConstraintLayout b;

    public d50(int a, ConstraintLayout b) {
        this.a = a;
        this.b = b;
    }
}
