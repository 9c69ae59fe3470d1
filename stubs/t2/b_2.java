// Stand-in for the Play Billing Library's BillingFlowParams.Builder: u is the product details params
// list, w the subscription update params.
package t2;

import java.util.ArrayList;

public final class b_2 {
    public ArrayList u;
    public d_2 w;

    public e_2 a() {
        return new e_2(u);
    }
}
