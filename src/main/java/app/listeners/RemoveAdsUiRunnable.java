/*
 * Runs one UI step on RemoveAdsActivity, picked by the step code. The billing handlers post it
 * through runOnUiThread. Steps 0, 1 and the default each leave one of the three views visible: the
 * purchased layout, the progress indicator or the purchase layout. Step 2 shows the pending order
 * snackbar, and step 3 stores the ad removal flag.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.selvivio.downloader.Activities.RemoveAdsActivity;
import com.selvivio.downloader.R;

import premium.PremiumHelper;

public final class RemoveAdsUiRunnable implements Runnable {

    public final int step;
    public final RemoveAdsActivity activity;

    public RemoveAdsUiRunnable(RemoveAdsActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int step = this.step;
        RemoveAdsActivity removeAdsActivity = this.activity;
        switch (step) {
            // Purchased state. BillingResultHandler posts this after step 3 when a restore returns
            // 0.
            case 0:
                ((CircularProgressIndicator) removeAdsActivity.binding.progressIndicator).setVisibility(8);
                ((ConstraintLayout) removeAdsActivity.binding.purchaseLayout).setVisibility(8);
                ((LinearLayout) removeAdsActivity.binding.purchasedLayout).setVisibility(0);
                return;
            // Loading state, with only the progress indicator visible.
            case 1:
                ((LinearLayout) removeAdsActivity.binding.purchasedLayout).setVisibility(8);
                ((ConstraintLayout) removeAdsActivity.binding.purchaseLayout).setVisibility(8);
                ((CircularProgressIndicator) removeAdsActivity.binding.progressIndicator).setVisibility(0);
                return;
            case 2:
                Snackbar snackbar = Snackbar.make((CoordinatorLayout) removeAdsActivity.binding.rootLayout, removeAdsActivity.getString(R.string.one_order_is_pending_desc), -2);
                // The OK action passes the snackbar itself to a ViewClickListener with code 6.
                snackbar.setAction(removeAdsActivity.getString(android.R.string.ok), new ViewClickListener(6, snackbar));
                snackbar.show();
                return;
            case 3:
                int code = RemoveAdsActivity.DEFAULT_CODE;
                removeAdsActivity.getClass();
                // The flag is written only when PremiumHelper.isPremium returns false. apply() saves
                // asynchronously to the private "MyAppPrefs" file.
                if (!PremiumHelper.isPremium(removeAdsActivity)) {
                    SharedPreferences.Editor editor = removeAdsActivity.getSharedPreferences("MyAppPrefs", 0).edit();
                    editor.putBoolean("ad_removal_purchased", true);
                    editor.apply();
                    return;
                }
                return;
            // Purchase state. BillingResultHandler posts step 4, which has no case of its own, so
            // it lands here when product details load.
            default:
                ((CircularProgressIndicator) removeAdsActivity.binding.progressIndicator).setVisibility(8);
                ((LinearLayout) removeAdsActivity.binding.purchasedLayout).setVisibility(8);
                ((ConstraintLayout) removeAdsActivity.binding.purchaseLayout).setVisibility(0);
                return;
        }
    }
}
