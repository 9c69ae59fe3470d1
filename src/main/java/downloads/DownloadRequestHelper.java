package downloads;

import android.app.DownloadManager;

/** The Android N (API 24) settings of a download request: it neither waits for charging nor for idle. */
public final class DownloadRequestHelper {
    private DownloadRequestHelper() {
    }

    public static void configure(DownloadManager.Request request) {
        request.setRequiresCharging(false);
        request.setRequiresDeviceIdle(false);
    }
}
