/*
 * Handles button clicks on the feedback screen. Action 0 closes the screen; any other value checks
 * connectivity and either warns with a toast or schedules a ScreenUiTask on the main thread.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.selvivio.downloader.Activities.FeedbackActivity;
import app.ads.AdCallbackBase;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final int action;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int action) {
        this.action = action;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FeedbackActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.getClass();
                if (!AdCallbackBase.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, "No internet connection", 0).show();
                } else {
                    // The task gets code 16 and is posted to the main looper with a delay of 1000
                    // milliseconds, so it starts about one second after the click.
                    new Handler(Looper.getMainLooper()).postDelayed(new ScreenUiTask(16, activity), 1000L);
                }
        }
    }

}
