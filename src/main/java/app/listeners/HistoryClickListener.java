/*
 * Handles clicks on the history screen: action 0 finishes the activity, and every other value runs
 * a ScreenUiTask with code 17 through runOnUiThread.
 */
package app.listeners;

import android.view.View;

import com.selvivio.downloader.Activities.HistoryActivity;

public final class HistoryClickListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final int action;

    public HistoryClickListener(HistoryActivity historyActivity, int action) {
        this.action = action;
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        HistoryActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.getClass();
                // runOnUiThread runs the task at once when called on the UI thread; otherwise it
                // is queued there.
                activity.runOnUiThread(new ScreenUiTask(17, activity));
                return;
        }
    }

}
