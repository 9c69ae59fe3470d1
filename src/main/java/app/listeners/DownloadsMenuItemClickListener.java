/*
 * Routes toolbar menu taps on the downloads screen: the help item opens the onboarding screen and
 * the setting item opens settings, each through an explicit intent from the downloads activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import com.selvivio.downloader.Activities.DownloadsActivity;
import com.selvivio.downloader.Activities.OnboardScreen;
import com.selvivio.downloader.Activities.SettingsActivity;
import com.selvivio.downloader.R;

public final class DownloadsMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final DownloadsActivity activity;

    public DownloadsMenuItemClickListener(DownloadsActivity downloadsActivity) {
        this.activity = downloadsActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DownloadsActivity downloadsActivity = this.activity;
        downloadsActivity.getClass();
        if (menuItem.getItemId() == R.id.nav_help) {
            downloadsActivity.startActivity(new Intent(downloadsActivity, OnboardScreen.class));
            return true;
        }
        // Any other item id returns false, so the toolbar treats the tap as not handled; only the
        // two known ids return true.
        if (menuItem.getItemId() != R.id.nav_setting) {
            return false;
        }
        downloadsActivity.startActivity(new Intent(downloadsActivity, SettingsActivity.class));
        return true;
    }
}
