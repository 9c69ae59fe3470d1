/*
 * Starts the routing screen's app open ad step. It builds an ad request, loads an app open ad with
 * the unit id from string resources, and passes the result to an AppOpenAdLoadCallback bound to
 * the same RoutingActivity. If building or loading throws, the ad is skipped and the activity
 * proceeds to main.
 */
package app.listeners;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selvivio.downloader.Activities.RoutingActivity;
import com.selvivio.downloader.R;
import app.ads.AdStep;
import com.google.android.gms.ads.AdRequest;

public final class AppOpenAdLoader implements AdStep {
    public final RoutingActivity activity;

    public AppOpenAdLoader(RoutingActivity activity) {
        this.activity = activity;
    }

    @Override // AdStep
    public final void start() {
        RoutingActivity routingActivity = this.activity;
        routingActivity.getClass();
        try {
            AdRequest.Builder requestBuilder = new AdRequest.Builder(15);
            AdRequest adRequest = new AdRequest(requestBuilder);
            AppOpenAd.load(routingActivity, routingActivity.getString(R.string.app_open_ad_unit_id), adRequest, new AppOpenAdLoadCallback(routingActivity));
        } catch (Exception e) {
            routingActivity.proceedToMain();
        }
    }
}
