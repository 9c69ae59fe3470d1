/*
 * Dispatches settings screen clicks by action code. 0 closes the screen, 1 asks for confirmation
 * before clearing browser history, 2 opens feedback, 3 opens the privacy policy link and 4 opens
 * the onboarding screen. Any other value shares the tag line and the store link.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selvivio.downloader.Activities.FeedbackActivity;
import com.selvivio.downloader.Activities.OnboardScreen;
import com.selvivio.downloader.Activities.SettingsActivity;
import com.selvivio.downloader.R;

import app.share.ShareUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.share.LinkOpener;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;

    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingsActivity settingsActivity = this.activity;
        switch (action) {
            case 0: {
                settingsActivity.finish();
                return;
            }
            case 1: {
                settingsActivity.getClass();
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(settingsActivity);
                dialogBuilder.setTitle("Clear history");
                dialogBuilder.setMessage("Would you like to clear all browser history?");
                dialogBuilder.setCancelable(true);
                // Only YES passes the activity to ClearHistoryDialogListener. NO gets a
                // DismissDialogListener, and cancelling the dialog calls neither listener.
                dialogBuilder.setPositiveButton("YES", new ClearHistoryDialogListener(settingsActivity, 1));
                dialogBuilder.setNegativeButton("NO", new DismissDialogListener(2));
                dialogBuilder.show();
                return;
            }
            case 2: {
                settingsActivity.getClass();
                settingsActivity.startActivity(new Intent(settingsActivity, FeedbackActivity.class));
                return;
            }
            case 3: {
                LinkOpener.open(settingsActivity, settingsActivity.getString(R.string.privacy_policy_link));
                return;
            }
            case 4: {
                settingsActivity.getClass();
                settingsActivity.startActivity(new Intent(settingsActivity, OnboardScreen.class));
                return;
            }
            default: {
                // Two line breaks separate the tag line from the store link in the shared text.
                ShareUtils.shareText(settingsActivity, settingsActivity.getString(R.string.tag_line) + "\n\n" + settingsActivity.getString(R.string.play_store_link));
                return;
            }
        }
    }
}
