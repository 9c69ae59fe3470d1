/*
 * One dialog click handler shared by three dialogs; the mode picks the action. Mode 0 confirms
 * deleting a finished download. It starts a media scan of the file, and DownloadMediaScanCallback
 * does the delete. Mode 1 copies a finished download's path to the clipboard. Any other mode
 * cancels an active download in DownloadManager. For modes 0 and 1, position indexes the static
 * FinishedDownloadsFragment.downloadItems; otherwise it indexes the DownloadProgressFragment's
 * downloads list.
 */
package app.downloads;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaScannerConnection;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import models.ActiveDownloadItem;

import com.google.android.material.snackbar.Snackbar;

import app.utils.ClipboardUtils;

public final class DownloadItemDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Fragment fragment;
    public final int position;

    /**
     * The argument order is fragment, position, then mode, so new DownloadItemDialogListener(f, 3,
     * 1) copies the path of item 3.
     */
    public DownloadItemDialogListener(Fragment instance, int pos, int i) {
        mode = i;
        fragment = instance;
        position = pos;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Modes 0 and 1 cast to FinishedDownloadsFragment, so they must be built with that
                // fragment type, or the cast throws ClassCastException.
                final FinishedDownloadsFragment finishedDownloadsFragment = (FinishedDownloadsFragment) fragment;
                {
                    finishedDownloadsFragment.getClass();
                    dialog.dismiss();
                    try {
                        // Only the file path is scanned here. The callback receives the scanner's
                        // content Uri and deletes through the ContentResolver, and the position
                        // goes along so the row can be updated afterwards.
                        MediaScannerConnection
                                .scanFile(finishedDownloadsFragment.getContext(),
                                        new String[]
                                                {FinishedDownloadsFragment.downloadItems.get(position).uri.getPath()},
                                        null, new DownloadMediaScanCallback(
                                                finishedDownloadsFragment,
                                                position));
                    } catch (Exception e) {
                        // This catch covers failures while starting the scan. Failures of the
                        // delete itself are reported inside the callback.
                        Snackbar.make(finishedDownloadsFragment.rootView,
                                "Failed to delete", Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                final FinishedDownloadsFragment finishedDownloadsFragment2 = (FinishedDownloadsFragment) fragment;
                {
                    finishedDownloadsFragment2.getClass();
                    try {
                        // The notice appears only when copyToClipboard reports success. A false result
                        // shows nothing.
                        if (ClipboardUtils.copyToClipboard(finishedDownloadsFragment2.requireActivity(),
                                FinishedDownloadsFragment.downloadItems.get(position).uri.getPath())) {
                            Snackbar.make(
                                    finishedDownloadsFragment2.rootView, "Copied to clipboard", Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Catches failures such as a bad position or a null uri, as well as
                        // anything thrown while copying.
                        Snackbar.make(finishedDownloadsFragment2.rootView, "Failed to copy", Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Any mode other than 0 or 1 needs a DownloadProgressFragment here.
                final DownloadProgressFragment downloadProgressFragment = (DownloadProgressFragment) fragment;
                ArrayList downloads = downloadProgressFragment.downloads;
                {
                    dialog.dismiss();
                    DownloadManager.Query query = new DownloadManager.Query();
                    ActiveDownloadItem download = (ActiveDownloadItem) downloads.get(position);
                    // Filtering by the item's download id limits the cursor to at most that one
                    // row.
                    query.setFilterById(download.downloadId);
                    Cursor cursor = downloadProgressFragment.downloadManager.query(query);

                    // If DownloadManager has no row for the id, nothing is removed and no notice
                    // is shown. The cursor is still closed below.
                    if (cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);
                        // Re-reads the same list element, so downloadId equals the id used in the
                        // query.
                        download = (ActiveDownloadItem) downloads.get(position);
                        long downloadId = download.downloadId;
                        downloadProgressFragment.downloadManager.remove(downloadId);
                        // The name in the notice comes from the cursor's title column, not from
                        // the list item.
                        String name = cursor.getString(nameIndex);
                        Snackbar.make(downloadProgressFragment.rootView, name + " canceled", Snackbar.LENGTH_SHORT).show();
                    }

                    // Closing happens on both paths, whether or not a row was found.
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
        }
    }
}
