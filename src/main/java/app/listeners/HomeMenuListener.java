package app.listeners;

import android.content.Intent;
import android.content.IntentSender;
import android.view.MenuItem;

import com.selvivio.downloader.Activities.DownloadsActivity;
import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.SettingsActivity;
import com.selvivio.downloader.R;

import java.util.Random;

import l.a4_2;

import app.ads.InterstitialManager;

/**
 * Serves both the drawer menu clicks and the t5.e_2 success callback for update info.
 */
public final class HomeMenuListener implements a4_2, t5.e_2 {
    public final HomeActivity activity;

    public HomeMenuListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // Starts an available update, or offers to install one that has been downloaded
    @Override // t5.e_2
    public final void f(Object obj) {
        c7.a_2 updateInfo = (c7.a_2) obj;
        int flag = HomeActivity.DEFAULT_FLAG;
        HomeActivity homeActivity = this.activity;
        homeActivity.getClass();
        // Reaching the start call below always returns, so only a null result from a(...) falls
        // through to the b == 11 check.
        if (updateInfo.a == 2) {
            byte setFlags = 1;
            byte allSetFlags = (byte) (setFlags | 2);
            if (allSetFlags != 3) {
                StringBuilder sb = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    sb.append(" appUpdateType");
                }
                if ((allSetFlags & 2) == 0) {
                    sb.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            }
            if (updateInfo.a(new c7.l_2(0, false)) != null) {
                try {
                    c7.d_2 updateManager = homeActivity.appUpdateManager;
                    byte optionFlags = (byte) (setFlags | 2);
                    if (optionFlags != 3) {
                        StringBuilder sb2 = new StringBuilder();
                        if ((setFlags & 1) == 0) {
                            sb2.append(" appUpdateType");
                        }
                        if ((optionFlags & 2) == 0) {
                            sb2.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(sb2.toString()));
                    }
                    c7.l_2 updateOptions = new c7.l_2(0, false);
                    updateManager.getClass();
                    // i is set before launching so the same update info starts the flow at most
                    // once. The result comes back with request code 123.
                    if (updateInfo.a(updateOptions) != null && !updateInfo.i) {
                        updateInfo.i = true;
                        homeActivity.startIntentSenderForResult(updateInfo.a(updateOptions).getIntentSender(), 123, null, 0, 0, 0, null);
                        return;
                    }
                    return;
                } catch (IntentSender.SendIntentException e) {
                    return;
                }
            }
        }
        // Reached when a != 2 or no launch intent was found. 11 shows the install snackbar.
        if (updateInfo.b == 11) {
            homeActivity.showInstallSnackbar();
        }
    }

    @Override // l.a4_2
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int flag = HomeActivity.DEFAULT_FLAG;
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
