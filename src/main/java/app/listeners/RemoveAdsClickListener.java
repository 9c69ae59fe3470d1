/*
 * Handles the remove ads screen's buttons by action code. 0 closes the screen, 1 restarts the app
 * at RoutingActivity, and any other value starts buying the stored lifetime product. The purchase
 * path builds product params from activity.productDetails, wraps them in a list, builds flow
 * params and launches the billing flow with billingClient. Each failure shows a message.
 * productDetails is set in BillingResultHandler.onProductDetailsResponse, so until those details
 * arrive the purchase button only reports item not found.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.l3_2;
import com.selvivio.downloader.Activities.RemoveAdsActivity;
import com.selvivio.downloader.Activities.RoutingActivity;
import com.selvivio.downloader.R;

import java.util.ArrayList;

public final class RemoveAdsClickListener implements View.OnClickListener {
    public final int action;

    public final RemoveAdsActivity activity;

    public RemoveAdsClickListener(RemoveAdsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RemoveAdsActivity removeAdsActivity = this.activity;
        switch (action) {
            case 0: {
                int code = RemoveAdsActivity.DEFAULT_CODE;
                removeAdsActivity.finish();
                return;
            }
            case 1: {
                int code = RemoveAdsActivity.DEFAULT_CODE;
                removeAdsActivity.getClass();
                try {
                    // If starting RoutingActivity throws, a toast with the unable_to_restart text
                    // is shown instead.
                    removeAdsActivity.startActivity(new Intent(removeAdsActivity, RoutingActivity.class).addFlags(335544320));
                    return;
                } catch (Exception e) {
                    Toast.makeText(removeAdsActivity, removeAdsActivity.getString(R.string.unable_to_restart), 0).show();
                    return;
                }
            }
            default:
                // Launches the billing flow for the lifetime ad removal product
                t2.i_2 productDetails = removeAdsActivity.productDetails;
                if (productDetails != null) {
                    try {
                        l3_2 paramsBuilder = new l3_2();
                        paramsBuilder.s = productDetails;
                        // t is copied from a().b only when a() is non-null; otherwise it is not
                        // set here.
                        if (productDetails.a() != null) {
                            productDetails.a().getClass();
                            paramsBuilder.t = productDetails.a().b;
                        }
                        // Both required fields are checked before building. Each
                        // NullPointerException thrown here is caught below and shown as
                        // unable_to_open_purchase_window.
                        if (paramsBuilder.s == null) {
                            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        if (paramsBuilder.t == null) {
                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                        }
                        h7.f_2 paramsList = h7.e_2.r(new t2.c_2(paramsBuilder));
                        ArrayList arrayList = new ArrayList(paramsList);
                        t2.b_2 flowParamsBuilder = new t2.b_2();
                        t2.d_2 updateParams = new t2.d_2();
                        updateParams.a = 0;
                        updateParams.b = 0;
                        updateParams.c = true;
                        flowParamsBuilder.w = updateParams;
                        flowParamsBuilder.u = arrayList;
                        t2.e_2 flowParams = flowParamsBuilder.a();
                        // A non-zero b on the launch result is reported as a failure, while 0
                        // returns without any message.
                        if (removeAdsActivity.billingClient.b(removeAdsActivity, flowParams).b != 0) {
                            removeAdsActivity.showMessage(removeAdsActivity.getString(R.string.unable_to_open_purchase_window));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        removeAdsActivity.showMessage(removeAdsActivity.getString(R.string.unable_to_open_purchase_window));
                        return;
                    }
                }
                // Reached when no product details have been stored yet.
                removeAdsActivity.showMessage(removeAdsActivity.getString(R.string.item_not_found));
                return;
        }
    }
}
