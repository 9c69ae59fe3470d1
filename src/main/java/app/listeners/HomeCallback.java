/*
 * Receives each install state change from the Play in-app update library. Only the downloaded
 * status reaches HomeActivity, and every other status passes through without any call.
 */
package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.selvivio.downloader.Activities.HomeActivity;

/**
 * Shows the home activity's install snackbar once an update is downloaded.
 */
public final class HomeCallback implements InstallStateUpdatedListener {
    public final HomeActivity activity;

    public HomeCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // 11 is InstallStatus.DOWNLOADED
        if (state.installStatus() == 11) {
            activity.showInstallSnackbar();
        }
    }
}
