/*
 * Persists the checked state of a settings switch as a boolean in the private "SharedPreferences"
 * file of the SettingsActivity it was given, with the mode choosing the key: 0 WIFI_ONLY, 1
 * BLOCK_ADS, 2 SAVE_PASSWORD.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.selvivio.downloader.Activities.SettingsActivity;

// Modes 0-2 store a settings switch in the shared preferences.
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    /**
     * target must be a SettingsActivity. Otherwise the cast in onCheckedChanged throws
     * ClassCastException.
     */
    public SettingsToggleListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any mode other than 0, 1 or 2 matches no case and writes nothing; apply() saves in the
        // background, so the toggle handler returns without waiting on disk.
        switch (this.mode) {
            case 0:
                ((SettingsActivity) this.target).getSharedPreferences("SharedPreferences", 0).edit().putBoolean("WIFI_ONLY", isChecked).apply();
                break;
            case 1:
                ((SettingsActivity) this.target).getSharedPreferences("SharedPreferences", 0).edit().putBoolean("BLOCK_ADS", isChecked).apply();
                break;
            case 2:
                ((SettingsActivity) this.target).getSharedPreferences("SharedPreferences", 0).edit().putBoolean("SAVE_PASSWORD", isChecked).apply();
                break;
        }
    }
}
