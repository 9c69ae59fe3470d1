package app.listeners;

import android.content.Intent;
import android.content.IntentSender;
import android.view.MenuItem;

import com.selvivio.downloader.Activities.DownloadsActivity;
import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.SettingsActivity;
import com.selvivio.downloader.R;

import java.util.Random;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import app.ads.InterstitialManager;

/**
 * Serves the toolbar menu clicks, the success callback for update info and the return from the
 * app settings page.
 */
public final class HomeMenuListener implements Toolbar.OnMenuItemClickListener, OnSuccessListener<AppUpdateInfo>, ActivityResultCallback<ActivityResult> {
    public final HomeActivity activity;

    public HomeMenuListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // Starts an available update, or offers to install one that has been downloaded
    @Override // OnSuccessListener
    public final void onSuccess(AppUpdateInfo updateInfo) {
        HomeActivity homeActivity = this.activity;
        homeActivity.getClass();
        // Reaching the start call below always returns, so only an update whose flexible type is
        // not allowed falls through to the installStatus() == 11 check.
        if (updateInfo.updateAvailability() == 2) {
            if (updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                try {
                    com.google.android.play.core.appupdate.AppUpdateManager updateManager = homeActivity.appUpdateManager;
                    updateManager.getClass();
                    // The info is marked as used on launch, so the same update info starts the flow at most
                    // once. The result comes back with request code 123.
                    updateManager.startUpdateFlowForResult(updateInfo, homeActivity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 123);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    return;
                }
            }
        }
        // Reached when no update is available or the flexible type is not allowed. 11 (DOWNLOADED)
        // shows the install snackbar.
        if (updateInfo.installStatus() == 11) {
            homeActivity.showInstallSnackbar();
        }
    }

    // Back from the app settings page: ask for the storage permission again
    @Override // ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        activity.requestStoragePermission();
    }

    @Override // Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HomeActivity homeActivity = this.activity;
        homeActivity.getClass();
        InterstitialManager interstitialManager;
        if (menuItem.getItemId() == R.id.nav_downloads) {
            homeActivity.startActivity(new Intent(homeActivity, DownloadsActivity.class));
            // The interstitial is shown after the downloads screen starts, on about half of the
            // taps, and only if a manager exists.
            if (new Random().nextBoolean() && (interstitialManager = homeActivity.interstitialManager) != null) {
                interstitialManager.showAd();
            }
        } else {
            if (menuItem.getItemId() == R.id.nav_setting) {
                homeActivity.startActivity(new Intent(homeActivity, SettingsActivity.class));
                return true;
            }
            // Any other item is left unhandled.
            return false;
        }
        return true;
    }
}
