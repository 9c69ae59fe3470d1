package app.listeners;

import com.google.android.gms.internal.ads.nb;
import com.selvivio.downloader.Activities.RoutingActivity;
import com.selvivio.downloader.R;
import app.ads.AdStep;

public final class AppOpenAdLoader implements AdStep {
    public final RoutingActivity activity;

    public AppOpenAdLoader(RoutingActivity activity) {
        this.activity = activity;
    }

    /**
     * Any exception while building or requesting the ad moves on to main, so startup does not
     * stall. AppOpenAdLoadCallback handles the load result.
     */
    @Override // AdStep
    public final void start() {
        int code = RoutingActivity.DEFAULT_CODE;
        RoutingActivity routingActivity = this.activity;
        routingActivity.getClass();
        try {
            w9.b_2 requestBuilder = new w9.b_2(15);
            f4.f_2 adRequest = new f4.f_2(requestBuilder);
            nb.b(routingActivity, routingActivity.getString(R.string.app_open_ad_unit_id), adRequest, new AppOpenAdLoadCallback(routingActivity));
        } catch (Exception e) {
            routingActivity.proceedToMain();
        }
    }
}
