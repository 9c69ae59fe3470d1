/*
 * Builds the settings screen. Three switches show, and report changes of, the boolean flags
 * WIFI_ONLY, BLOCK_ADS and SAVE_PASSWORD in the "SharedPreferences" file. Six rows, the back
 * button included, go to SettingsClickListener.
 */
package com.selvivio.downloader.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ActivitySettingsBinding;
import com.selvivio.downloader.R;

import app.listeners.SettingsClickListener;
import app.listeners.SettingsToggleListener;

/** Switches kept in "SharedPreferences" and rows for the app's other pages. */
public class SettingsActivity extends AppCompatActivity {
    public ActivitySettingsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivitySettingsBinding(1, (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_settings, null, false));
        setContentView(binding.root);
        SharedPreferences prefs = getSharedPreferences("SharedPreferences", 0);
        // keys and switches are parallel arrays. Switch i shows keys[i], false when never stored,
        // and SettingsToggleListener gets the same index, so reordering one array without the
        // other mixes up the flags.
        String[] keys = {"WIFI_ONLY", "BLOCK_ADS", "SAVE_PASSWORD"};
        int[] switches = {R.id.switch_wifi_only, R.id.switch_block_ads, R.id.switch_save_password};
        for (int i = 0; i < switches.length; i++) {
            CompoundButton toggle = findViewById(switches[i]);
            // The stored value is set before the listener is attached, so the initial state is not
            // reported as a change.
            toggle.setChecked(prefs.getBoolean(keys[i], false));
            toggle.setOnCheckedChangeListener(new SettingsToggleListener(this, i));
        }
        // Row i goes to SettingsClickListener action i.
        int[] rows = {R.id.btn_back, R.id.clear_history, R.id.feedback, R.id.privacy_policy, R.id.help, R.id.share_app};
        for (int i = 0; i < rows.length; i++) {
            findViewById(rows[i]).setOnClickListener(new SettingsClickListener(this, i));
        }
    }
}
