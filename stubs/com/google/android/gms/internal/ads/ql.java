// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (no adapters here).
package com.google.android.gms.internal.ads;

public final class ql {
}
