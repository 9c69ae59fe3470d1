package loader;

import android.app.Activity;
import android.app.DownloadManager;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.background.TaskRunner;
import app.downloads.DownloadProgressFragment;
import app.util.CursorUtils;
import models.ActiveDownloadItem;

/**
 * Follows one active download: every second it reads the download's row from DownloadManager into
 * the item and redraws that row. A completed download shows TaskRunner 23's toast; a completed,
 * failed or removed one reloads the list. It stops then, or when its thread is interrupted. Once a
 * reload has replaced its row, it stops at its next poll; if the reload dropped the download, the
 * loader of its newest row reports a completion first, while the screen is still there.
 */
public final class DownloadItemLoadTask implements Runnable {
    public final Activity owner;
    public final ActiveDownloadItem item;
    public final DownloadProgressFragment fragment;

    /** The loader of each download's newest row, while it runs. */
    private static final Map<Long, DownloadItemLoadTask> LATEST = new ConcurrentHashMap<>();

    public DownloadItemLoadTask(Activity owner, ActiveDownloadItem item, DownloadProgressFragment fragment) {
        this.owner = owner;
        this.item = item;
        this.fragment = fragment;
        LATEST.put(item.downloadId, this);
    }

    @Override
    public void run() {
        try {
            while (true) {
                Cursor cursor = fragment.downloadManager.query(new DownloadManager.Query().setFilterById(item.downloadId));
                // A canceled download has no row any more.
                boolean present = cursor.moveToFirst();
                if (present) {
                    item.status = CursorUtils.getStatus(cursor);
                    item.downloaded = String.valueOf(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
                    item.total = String.valueOf(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
                    item.paused = item.status.equals("Paused");
                }
                cursor.close();
                if (indexOf() < 0) {
                    if (present && item.status.equals("Completed") && fragment.isAdded() && LATEST.remove(item.downloadId, this)) {
                        owner.runOnUiThread(new TaskRunner(this, 23, item.title));
                    }
                    return;
                }
                if (present && item.status.equals("Completed")) {
                    owner.runOnUiThread(new TaskRunner(this, 23, item.title));
                }
                if (!present || item.status.equals("Completed") || item.status.equals("Failed")) {
                    owner.runOnUiThread(this::reload);
                    return;
                }
                owner.runOnUiThread(this::refreshRow);
                Thread.sleep(1000L);
            }
        } catch (InterruptedException e) {
            // Leaving the screen interrupts the loaders.
        } finally {
            LATEST.remove(item.downloadId, this);
        }
    }

    /** Position of this item in the listed downloads, -1 once a reload has replaced it. */
    private int indexOf() {
        ArrayList downloads = fragment.downloads;
        return downloads == null ? -1 : downloads.indexOf(item);
    }

    private void reload() {
        // The DOWNLOAD_COMPLETE broadcast may have reloaded the list already.
        if (fragment.isAdded() && indexOf() >= 0) {
            fragment.loadDownloads();
        }
    }

    private void refreshRow() {
        int index = indexOf();
        if (index >= 0) {
            fragment.adapter.notifyItemChanged(index);
        }
    }
}
