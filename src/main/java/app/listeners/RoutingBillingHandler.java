/*
 * Continues the routing screen once a billing check completes.
 */
package app.listeners;

import com.selvivio.downloader.Activities.RoutingActivity;

public final class RoutingBillingHandler {
    public final RoutingActivity activity;

    public RoutingBillingHandler(RoutingActivity activity) {
        this.activity = activity;
    }

    public final void onCheckComplete(t2.f_2 result) {
        int code = RoutingActivity.DEFAULT_CODE;
        RoutingActivity routingActivity = this.activity;
        // A non-null result posts ScreenUiTask 18 and proceeds to main. loadAppOpenAd runs
        // afterwards for every result, null or not.
        if (result != null) {
            routingActivity.getClass();
            routingActivity.runOnUiThread(new ScreenUiTask(18, routingActivity));
            routingActivity.proceedToMain();
        }
        routingActivity.loadAppOpenAd();
    }
}
