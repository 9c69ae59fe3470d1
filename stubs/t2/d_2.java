// Stand-in for the Play Billing Library's BillingFlowParams.SubscriptionUpdateParams (unused for a
// one-time product).
package t2;

public final class d_2 {
    public int a;
    public int b;
    public boolean c;
}
