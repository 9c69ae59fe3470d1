// Stand-in for the Play Billing Library's BillingFlowParams.
package t2;

import java.util.ArrayList;

public final class e_2 {
    public final ArrayList productDetailsParamsList;

    e_2(ArrayList productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }
}
