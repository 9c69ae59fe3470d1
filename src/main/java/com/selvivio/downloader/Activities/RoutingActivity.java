package com.selvivio.downloader.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import app.ads.AdCallbackBase;
import com.selvivio.downloader.R;

import app.listeners.AppOpenAdLoader;
import app.listeners.RoutingBillingHandler;

import premium.PremiumHelper;

/**
 * Launcher: connects to billing, lets RoutingBillingHandler route on the result, and shows the
 * app-open ad before moving on to HomeActivity.
 */
public class RoutingActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    private boolean proceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routing);
        new BillingClient(this, null).startConnection(new RoutingBillingHandler(this)::onCheckComplete);
    }

    /** Premium users and offline devices go straight on; others see the app-open ad first. */
    public void loadAppOpenAd() {
        if (PremiumHelper.isPremium(this) || !AdCallbackBase.isNetworkAvailable(this)) {
            proceedToMain();
            return;
        }
        new AppOpenAdLoader(this).start();
    }

    /** Opens HomeActivity and finishes; later calls do nothing. */
    public void proceedToMain() {
        if (proceeded) {
            return;
        }
        proceeded = true;
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
