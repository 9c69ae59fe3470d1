/*
 * Adapts RemoveAdsActivity.handlePurchase to a java.util.function.Consumer, so a purchase list can
 * be passed to List.forEach. Each element is cast to Purchase, so the list must hold only Purchase
 * objects. BillingResultHandler uses kind 0 for purchase updates and 1 for history restores, and
 * both branches make the same call.
 */
package app.listeners;

import com.android.billingclient.api.Purchase;
import com.selvivio.downloader.Activities.RemoveAdsActivity;

import java.util.function.Consumer;

public final class PurchaseConsumer implements Consumer {
    public final int kind;

    public final RemoveAdsActivity activity;


    public PurchaseConsumer(RemoveAdsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        RemoveAdsActivity removeAdsActivity = this.activity;
        Purchase purchase = (Purchase) obj;
        switch (kind) {
            case 0: {
                int code = RemoveAdsActivity.DEFAULT_CODE;
                removeAdsActivity.handlePurchase(purchase);
                break;
            }
            default: {
                int code = RemoveAdsActivity.DEFAULT_CODE;
                removeAdsActivity.handlePurchase(purchase);
                break;
            }
        }
    }
}
