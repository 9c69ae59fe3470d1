/*
 * Handles the confirm button of a clear-history dialog shown from one of two screens, chosen by
 * action. With 0 the activity must be the history screen, which is reloaded afterwards; with any
 * other value it must be the settings screen, which shows a confirmation snackbar. Both paths
 * overwrite the stored history list in the shared preferences file.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.databinding.ActivitySettingsBinding;
import com.google.android.material.snackbar.Snackbar;
import com.selvivio.downloader.Activities.HistoryActivity;
import com.selvivio.downloader.Activities.SettingsActivity;

import com.google.gson.Gson;

public final class ClearHistoryDialogListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;
    public final int action;

    public ClearHistoryDialogListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The activity is cast to the type the action implies, so a mismatched pair throws
        // ClassCastException.
        switch (action) {
            case 0:
                HistoryActivity historyActivity = (HistoryActivity) this.activity;
                historyActivity.getClass();
                dialogInterface.dismiss();
                SharedPreferences.Editor edit = historyActivity.getSharedPreferences("SharedPreferences", 0).edit();
                // Gson serializes null as the JSON text null, which replaces whatever list was
                // stored under this key.
                edit.putString("HistoryUrlList", new Gson().toJson(null));
                edit.apply();
                // apply updates the in-memory preferences at once, so a read of this key right
                // after already gets the cleared value, even before the disk write ends.
                historyActivity.loadHistory();
                return;
            default:
                SettingsActivity activity = (SettingsActivity) this.activity;
                SharedPreferences.Editor edit2 = activity.getSharedPreferences("SharedPreferences", 0).edit();
                edit2.putString("HistoryUrlList", new Gson().toJson(null));
                edit2.apply();
                dialogInterface.dismiss();
                ActivitySettingsBinding holder = activity.binding;
                Snackbar.make(holder.kind == 1 ? (ConstraintLayout) holder.root : (ConstraintLayout) holder.root, "History cleared", Snackbar.LENGTH_SHORT).show();
        }
    }
}
