// Stand-in for the Play Billing Library's BillingFlowParams.ProductDetailsParams.
package t2;

public final class c_2 {
    public final i_2 productDetails;
    public final String offerToken;

    public c_2(com.google.android.gms.internal.measurement.l3_2 builder) {
        productDetails = builder.s;
        offerToken = builder.t;
    }
}
