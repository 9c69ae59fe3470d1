/*
 * Runs one of three screen actions, chosen by the kind set at construction. target is cast to the
 * activity that kind expects. 16 mails the feedback form, 17 asks before clearing history, and any
 * other kind falls to the routing screen's app-open ad.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.selvivio.downloader.Activities.FeedbackActivity;
import com.selvivio.downloader.Activities.HistoryActivity;
import com.selvivio.downloader.Activities.RoutingActivity;
import com.selvivio.downloader.R;


/** UI step whose kind picks the job: 16 send feedback, 17 confirm clearing history, 18 routing. */
public final class ScreenUiTask implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenUiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16: {
                // The typed message goes out by mail, to the app's feedback address.
                FeedbackActivity activity = (FeedbackActivity) target;
                // ACTION_SENDTO with a mailto: URI offers only apps that handle mail. The subject
                // is the app name plus " feedback", and the body is the message input's text read
                // at run time.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback")
                        .putExtra(Intent.EXTRA_TEXT, activity.messageInput.getText().toString()));
                return;
            }
            case 17: {
                HistoryActivity activity = (HistoryActivity) target;
                // This dialog only asks. Clearing happens in ClearHistoryDialogListener on YES;
                // NO, a back press or a tap outside (setCancelable true) just closes it.
                new MaterialAlertDialogBuilder(activity)
                        .setTitle("Clear history")
                        .setMessage("Would you like to clear all browser history?")
                        .setCancelable(true)
                        .setPositiveButton("YES", new ClearHistoryDialogListener(activity, 0))
                        .setNegativeButton("NO", new DismissDialogListener(0))
                        .show();
                return;
            }
            // Every kind other than 16 and 17 lands here, so target must then be a RoutingActivity
            // or the cast throws.
            default:
                ((RoutingActivity) target).loadAppOpenAd();
        }
    }
}
