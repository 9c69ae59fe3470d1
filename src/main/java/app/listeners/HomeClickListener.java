/*
 * Routes clicks on the home screen's views by the action code given at construction. 0 opens the
 * onboarding screen, 1 opens feedback and 2 opens the remove ads screen. Any other value finishes
 * a downloaded Play update through the activity's AppUpdateManager.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selvivio.downloader.Activities.FeedbackActivity;
import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.OnboardScreen;
import com.selvivio.downloader.Activities.RemoveAdsActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;

    public final HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // The code is fixed for each listener instance, and every value outside 0 to 2 falls into
        // the update branch.
        int action = this.action;
        HomeActivity homeActivity = this.activity;
        switch (action) {
            case 0: {
                homeActivity.getClass();
                homeActivity.startActivity(new Intent(homeActivity, OnboardScreen.class));
                return;
            }
            case 1: {
                homeActivity.getClass();
                homeActivity.startActivity(new Intent(homeActivity, FeedbackActivity.class));
                return;
            }
            case 2: {
                homeActivity.getClass();
                homeActivity.startActivity(new Intent(homeActivity, RemoveAdsActivity.class));
                return;
            }
            // With no appUpdateManager the click does nothing.
            default:
                // Completes an already downloaded app update
                com.google.android.play.core.appupdate.AppUpdateManager updateManager = homeActivity.appUpdateManager;
                // The manager is read at click time, not at construction, so a manager created
                // after this listener is still used.
                if (updateManager != null) {
                    updateManager.completeUpdate();
                    return;
                }
                return;
        }
    }
}
