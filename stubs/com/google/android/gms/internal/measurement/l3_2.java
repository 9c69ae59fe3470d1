// Stand-in for the Play Billing Library's ProductDetailsParams.Builder: s is the product details, t
// the offer token.
package com.google.android.gms.internal.measurement;

public final class l3_2 {
    public t2.i_2 s;
    public String t;
}
