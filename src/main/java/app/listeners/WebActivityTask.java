/*
 * Performs WebActivity UI work chosen by the action code; WebActivityClickListener runs it through
 * runOnUiThread and code 2 posts it to a main-looper Handler. Code 2 follows a started download:
 * it closes the sheet, offers a snackbar whose action reaches WebActivityClickListener code 10,
 * and one second later runs this class again with code 5, which lands in the default branch and
 * shows the spare interstitial if one exists.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;

import app.ads.InterstitialManager;

// Runs one of the WebActivity UI actions, chosen by the action code.
public final class WebActivityTask implements Runnable {
    public final int action;
    public final WebActivity activity;

    public WebActivityTask(WebActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.action;
        WebActivity activity = this.activity;
        switch (i) {
            case 0:
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong), 0).show();
                break;
            case 1:
                activity.getClass();
                try {
                    ((MaterialButton) activity.noResourceDialog.findViewById(R.id.btnOk)).setOnClickListener(new WebActivityClickListener(activity, 6));
                    if (!activity.noResourceDialog.isShowing()) {
                        activity.noResourceDialog.show();
                    } else {
                        activity.noResourceDialog.dismiss();
                        activity.loadBannerAd();
                    }
                } catch (Exception unused) {
                    Toast.makeText(activity, activity.getString(R.string.something_went_wrong), 0).show();
                }
                break;
            case 2:
                Dialog dialog = activity.bottomDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.bottomDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(activity.binding.drawerLayout, "Downloading started", Snackbar.LENGTH_LONG);
                    snackbar.setAction("DOWNLOADS", new WebActivityClickListener(activity, 10));
                    snackbar.show();
                }
                // The delayed task is posted even when the sheet was already closed, so the spare
                // interstitial still gets its chance one second later.
                new Handler(Looper.getMainLooper()).postDelayed(new WebActivityTask(activity, 5), 1000L);
                break;
            case 3:
                // Codes 3 and 4 show the same failure toast.
                activity.getClass();
                Toast.makeText(activity, "Failed to start download", 0).show();
                break;
            case 4:
                activity.getClass();
                Toast.makeText(activity, "Failed to start download", 0).show();
                break;
            default:
                InterstitialManager spareInterstitial = activity.spareInterstitial;
                if (spareInterstitial != null) {
                    spareInterstitial.showAd();
                    break;
                }
                break;
        }
    }
}
