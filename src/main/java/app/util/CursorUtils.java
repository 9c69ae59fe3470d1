/*
 * Maps a download row's COLUMN_STATUS to a display label. The cursor overload reads the column and
 * delegates to the int overload.
 */
package app.util;

import android.app.DownloadManager;
import android.database.Cursor;

/** Status text of a DownloadManager row. */
public final class CursorUtils {

    public static String getStatus(Cursor cursor) {
        // The cursor must already sit on a row. If the status column is absent, getColumnIndex
        // gives -1 and getInt then fails.
        return getStatus(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)));
    }

    public static String getStatus(int status) {
        switch (status) {
            case DownloadManager.STATUS_PENDING:
                return "Pending";
            case DownloadManager.STATUS_RUNNING:
                return "Running";
            case DownloadManager.STATUS_PAUSED:
                return "Paused";
            case DownloadManager.STATUS_SUCCESSFUL:
                return "Completed";
            case DownloadManager.STATUS_FAILED:
                return "Failed";
            // Any value other than the five DownloadManager status constants reads as "Unknown".
            default:
                return "Unknown";
        }
    }
}
