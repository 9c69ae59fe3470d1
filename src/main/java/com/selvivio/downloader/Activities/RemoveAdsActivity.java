/*
 * Shows the lifetime ad-removal offer and drives Play Billing through BillingResultHandler.
 * onCreate wires the buttons and, unless the premium flag is already stored, connects and asks for
 * the product's details. handlePurchase picks a RemoveAdsUiRunnable state from a purchase's state,
 * after checking its product id. showMessage and showRestoreFailed post a message to the UI thread
 * through TaskRunner 13.
 */
package com.selvivio.downloader.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.selvivio.downloader.R;

import app.background.TaskRunner;
import app.databinding.ActivityRemoveAdsBinding;
import app.listeners.BillingResultHandler;
import app.listeners.RemoveAdsClickListener;
import app.listeners.RemoveAdsUiRunnable;

import premium.PremiumHelper;

/**
 * Sells the lifetime ad removal: shows the product, buys it, restores it, and once bought stores
 * the premium flag and offers a restart.
 */
public class RemoveAdsActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    public ActivityRemoveAdsBinding binding;
    public BillingClient billingClient;
    public t2.i_2 productDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRemoveAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        BillingResultHandler handler = new BillingResultHandler(this);
        binding.closeButton.setOnClickListener(new RemoveAdsClickListener(this, 0));
        binding.restartButton.setOnClickListener(new RemoveAdsClickListener(this, 1));
        binding.buyButton.setOnClickListener(new RemoveAdsClickListener(this, 2));
        // This lambda reads billingClient, which is only assigned on the next line; it runs on a
        // tap, after onCreate has finished.
        binding.restoreButton.setOnClickListener(v -> billingClient.queryPurchasesAsync(handler::onPurchaseHistoryRestored));
        billingClient = new BillingClient(this, handler::onPurchasesUpdated);
        // A purchase already recorded shows the bought state at once and skips both the billing
        // connection and the product query.
        if (PremiumHelper.isPremium(this)) {
            new RemoveAdsUiRunnable(this, 0).run();
            return;
        }
        new RemoveAdsUiRunnable(this, 1).run();
        billingClient.startConnection(result -> billingClient.queryProductDetailsAsync(getString(R.string.em_remove_ads_lifetime), handler::onProductDetailsResponse));
    }

    /** A pending purchase shows the pending snackbar; a completed one is acknowledged if needed,
     * then stored and shown as bought. Purchases of other products are ignored. */
    public final void handlePurchase(Purchase purchase) {
        if (!purchase.getProducts().contains(getString(R.string.em_remove_ads_lifetime))) {
            return;
        }
        // In Play Billing, purchase state 2 is PENDING and 1 is PURCHASED; any other state falls
        // through every branch and does nothing.
        if (purchase.getPurchaseState() == 2) {
            runOnUiThread(new RemoveAdsUiRunnable(this, 2));
        } else if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            // An unacknowledged purchase is acknowledged first. This branch shows nothing itself;
            // the acknowledgement's result goes to the handler's onRestoreResult.
            billingClient.acknowledgePurchase(purchase.getPurchaseToken(), new BillingResultHandler(this)::onRestoreResult);
        } else if (purchase.getPurchaseState() == 1) {
            runOnUiThread(new RemoveAdsUiRunnable(this, 3));
            runOnUiThread(new RemoveAdsUiRunnable(this, 0));
        }
    }

    public final void showMessage(String message) {
        runOnUiThread(new TaskRunner(this, 13, message));
    }

    public final void showRestoreFailed() {
        showMessage(getString(R.string.restore_failed));
    }
}
