/*
 * Serves button clicks in HomeActivity's dialogs, chosen by the action code. 0 calls
 * finishAffinity. 1 sends the user to the app's system settings page and asks for storage
 * permission again on return. Any other value dismisses the dialog and then calls finishAffinity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selvivio.downloader.Activities.HomeActivity;

import permissions.PermissionRequester;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public final HomeActivity activity;

    public HomeDialogClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        HomeActivity homeActivity = this.activity;
        switch (action) {
            case 0: {
                homeActivity.finishAffinity();
                return;
            }
            case 1: {
                homeActivity.getClass();
                dialogInterface.dismiss();
                // Opens the app's system settings page
                homeActivity.permissionRequester.callback = new HomeMenuListener(homeActivity);
                // The callback is replaced before launch, so the settings result is delivered to
                // HomeMenuListener.onActivityResult, which requests storage permission again.
                PermissionRequester requester = homeActivity.permissionRequester;
                androidx.activity.result.ActivityResultLauncher launcher = requester.launcher;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", homeActivity.getPackageName(), null));
                launcher.launch(intent);
                return;
            }
            default: {
                homeActivity.getClass();
                // Unlike case 0, this branch dismisses the dialog before calling finishAffinity.
                dialogInterface.dismiss();
                homeActivity.finishAffinity();
                return;
            }
        }
    }
}
