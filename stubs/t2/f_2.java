// Stand-in for the Play Billing Library's BillingResult: b is the response code (0 OK,
// 1 USER_CANCELED, 4 ITEM_UNAVAILABLE).
package t2;

public final class f_2 {
    public final int b;

    public f_2(int responseCode) {
        b = responseCode;
    }
}
