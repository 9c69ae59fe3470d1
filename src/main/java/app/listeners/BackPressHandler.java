/*
 * Replaces the default back action while enabled. kind, fixed at construction, chooses whose back
 * rules apply and casts activity to that screen's type. Every kind other than 1 takes the web
 * path, so the activity must then be a WebActivity.
 */
package app.listeners;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;


/**
 * Back handling. Kind 1 (home) asks before leaving the app; kind 2 (web) closes the open drawer,
 * else goes back in the page history, else leaves the screen after the exit interstitial.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public BackPressHandler(Activity activity, boolean enabled, int kind) {
        // While enabled is false the back dispatcher skips this callback and the default back
        // action runs.
        super(enabled);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if (kind == 1) {
            HomeActivity home = (HomeActivity) activity;
            new MaterialAlertDialogBuilder(home)
                    .setTitle(R.string.home_exit_title)
                    .setMessage(R.string.home_exit_message)
                    .setPositiveButton(R.string.home_yes, new HomeDialogClickListener(home, 0))
                    .setNegativeButton(R.string.home_no, new DismissDialogListener(1))
                    .show();
            // This return keeps the home kind from falling into the WebActivity cast below.
            return;
        }
        WebActivity web = (WebActivity) activity;
        // Order matters: an open end-edge drawer takes the press first, then page history; the
        // screen closes only when neither applies.
        if (web.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            web.drawerLayout.closeDrawer(GravityCompat.END);
        } else if (web.webView.canGoBack()) {
            web.webView.goBack();
        } else {
            // finish runs right after showAd whether or not an ad was shown. With no loaded ad,
            // showAd does nothing and the screen simply closes.
            if (web.exitInterstitial != null) {
                web.exitInterstitial.showAd();
            }
            web.finish();
        }
    }
}
