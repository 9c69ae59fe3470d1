/*
 * Turns billing results for the remove ads screen into UI steps and purchase handling on
 * RemoveAdsActivity. Each method treats result.b equal to 0 as success. The product details reply
 * stores the lifetime product on the activity, and the purchase click reads it from there later.
 * Purchases from an update or a history restore each go to handlePurchase, through List.forEach on
 * API 24 and above and through an explicit iterator below that, because List.forEach is only
 * available from API 24.
 */
package app.listeners;

import android.os.Build;

import com.android.billingclient.api.Purchase;
import com.selvivio.downloader.Activities.RemoveAdsActivity;
import com.selvivio.downloader.R;

import app.background.TaskRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingResultHandler {
    public final RemoveAdsActivity activity;

    public BillingResultHandler(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    public final void onRestoreResult(t2.f_2 result) {
        int code = RemoveAdsActivity.DEFAULT_CODE;
        RemoveAdsActivity removeAdsActivity = this.activity;
        removeAdsActivity.getClass();
        if (result.b == 0) {
            // The purchase flag step (3) is posted before the purchased layout step (0), so they
            // run in that order. Any other result does nothing here.
            removeAdsActivity.runOnUiThread(new RemoveAdsUiRunnable(removeAdsActivity, 3));
            removeAdsActivity.runOnUiThread(new RemoveAdsUiRunnable(removeAdsActivity, 0));
        }
    }

    public final void onProductDetailsResponse(t2.f_2 result, ArrayList arrayList) {
        int code = RemoveAdsActivity.DEFAULT_CODE;
        RemoveAdsActivity removeAdsActivity = this.activity;
        removeAdsActivity.getClass();
        if (result.b == 0) {
            removeAdsActivity.runOnUiThread(new RemoveAdsUiRunnable(removeAdsActivity, 4));
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                t2.i_2 productDetails = (t2.i_2) iterator.next();
                // An entry is used only when its c equals the lifetime product id string. A null
                // a() ends the loop and leaves productDetails as it was.
                if (productDetails.c.equals(removeAdsActivity.getString(R.string.em_remove_ads_lifetime))) {
                    if (productDetails.a() == null) {
                        break;
                    }
                    // The details are stored before the UI task is posted, so the purchase click
                    // can read them even before that task runs.
                    removeAdsActivity.productDetails = productDetails;
                    removeAdsActivity.runOnUiThread(new TaskRunner(removeAdsActivity, 14, productDetails));
                }
            }
            return;
        }
        removeAdsActivity.showMessage(removeAdsActivity.getString(R.string.unable_to_get_details));
    }

    public final void onPurchasesUpdated(t2.f_2 result, List list) {
        int code = RemoveAdsActivity.DEFAULT_CODE;
        RemoveAdsActivity removeAdsActivity = this.activity;
        removeAdsActivity.getClass();
        // A null list is handled like a failure. A result.b of 1 shows the cancelled message, and
        // every other case shows the generic failure message.
        if (result.b == 0 && list != null) {
            if (Build.VERSION.SDK_INT < 24) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    removeAdsActivity.handlePurchase((Purchase) iterator.next());
                }
            } else {
                list.forEach(new PurchaseConsumer(removeAdsActivity, 0));
            }
        } else {
            removeAdsActivity.showMessage(removeAdsActivity.getString(result.b == 1 ? R.string.purchase_cancelled : R.string.purchase_failed_please_try_again));
        }
    }

    public final void onPurchaseHistoryRestored(t2.f_2 result, List list) {
        int code = RemoveAdsActivity.DEFAULT_CODE;
        RemoveAdsActivity removeAdsActivity = this.activity;
        removeAdsActivity.getClass();
        // An empty list with a 0 result counts as a failed restore, the same as a non-zero result.
        if (result.b == 0 && !list.isEmpty()) {
            if (Build.VERSION.SDK_INT < 24) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    removeAdsActivity.handlePurchase((Purchase) iterator.next());
                }
            } else {
                list.forEach(new PurchaseConsumer(removeAdsActivity, 1));
            }
        } else {
            removeAdsActivity.showRestoreFailed();
        }
    }
}
