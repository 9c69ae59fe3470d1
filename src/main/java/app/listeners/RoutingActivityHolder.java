/*
 * Holds a RoutingActivity reference; the class only stores it.
 */
package app.listeners;

import com.selvivio.downloader.Activities.RoutingActivity;

public final class RoutingActivityHolder {
    public final RoutingActivity activity;

    public RoutingActivityHolder(RoutingActivity activity) {
        this.activity = activity;
    }
}
