package app.listeners;

import com.selvivio.downloader.Activities.HomeActivity;

/**
 * Holds the home activity for the e7.a_2 callback.
 */
public final class HomeCallback implements e7.a_2 {
    public final HomeActivity activity;

    public HomeCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
