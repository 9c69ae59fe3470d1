package app.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.downloads.DownloadProgressFragment;

/**
 * Kind 10: on DOWNLOAD_COMPLETE the owner (a DownloadProgressFragment) reloads its list; if that
 * fails, TaskRunner 19 tells the user.
 */
public final class DownloadReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public DownloadReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ((DownloadProgressFragment) owner).loadDownloads();
        } catch (Exception e) {
            new TaskRunner(this, 19, context).run();
        }
    }
}
