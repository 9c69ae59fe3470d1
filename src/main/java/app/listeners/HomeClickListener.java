package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.play_billing.h2_2;
import com.selvivio.downloader.Activities.FeedbackActivity;
import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.OnboardScreen;
import com.selvivio.downloader.Activities.RemoveAdsActivity;

/**
 * Maps an action code to a click: 0 opens onboarding, 1 feedback, 2 ad removal, and any other
 * value completes a pending app update.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int action;

    public final HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        HomeActivity homeActivity = this.activity;
        switch (action) {
            case 0: {
                int flag = HomeActivity.DEFAULT_FLAG;
                homeActivity.getClass();
                homeActivity.startActivity(new Intent(homeActivity, OnboardScreen.class));
                return;
            }
            case 1: {
                int flag = HomeActivity.DEFAULT_FLAG;
                homeActivity.getClass();
                homeActivity.startActivity(new Intent(homeActivity, FeedbackActivity.class));
                return;
            }
            case 2: {
                int flag = HomeActivity.DEFAULT_FLAG;
                homeActivity.getClass();
                homeActivity.startActivity(new Intent(homeActivity, RemoveAdsActivity.class));
                return;
            }
            // With no appUpdateManager the click does nothing. With no service connection, error
            // -9 is logged and handed to h2_2.n, and no completion is attempted.
            default:
                // Completes an already downloaded app update
                c7.d_2 updateManager = homeActivity.appUpdateManager;
                if (updateManager != null) {
                    String packageName = updateManager.c.getPackageName();
                    c7.j_2 updateService = updateManager.a;
                    d7.o_2 serviceConnection = updateService.a;
                    if (serviceConnection == null) {
                        Object[] args = {-9};
                        o4.e0_2 logger = c7.j_2.e;
                        logger.getClass();
                        // 6 is Log.ERROR, so the message is only formatted when that level is
                        // enabled for the "PlayCore" tag.
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", o4.e0_2.d(logger.r, "onError(%d)", args));
                        }
                        h2_2.n(new a5.j_2(-9));
                        return;
                    }
                    Object[] completeArgs = {packageName};
                    c7.j_2.e.c("completeUpdate(%s)", completeArgs);
                    t5.i_2 taskSource = new t5.i_2();
                    c7.f_2 completeTask = new c7.f_2(updateService, taskSource, taskSource, packageName, 1);
                    // The completion task is wrapped and posted through the connection instead of
                    // running on the click thread.
                    c7.f_2 postedTask = new c7.f_2(serviceConnection, taskSource, taskSource, completeTask, 2);
                    serviceConnection.a().post(postedTask);
                    return;
                }
                return;
        }
    }
}
