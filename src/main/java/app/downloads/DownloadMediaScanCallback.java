/*
 * Finishes a delete that DownloadItemDialogListener mode 0 started. When the media scan of the
 * file completes, it deletes the returned content Uri through the ContentResolver. It then posts
 * FragmentUiTask (mode 2) to the UI thread for the same position, whether or not the delete
 * succeeded.
 */
package app.downloads;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.google.android.material.snackbar.Snackbar;

import tasks.FragmentUiTask;

public final class DownloadMediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    public final FinishedDownloadsFragment fragment;
    public final int position;

    public DownloadMediaScanCallback(
            FinishedDownloadsFragment instance, int i) {
        fragment = instance;
        position = i;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        fragment.getClass();
        try {
            // The delete uses the content Uri from the scan, not the file path.
            fragment.requireActivity().getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            Snackbar.make(fragment.rootView, "Failed to delete", Snackbar.LENGTH_SHORT).show();
        }
        // This runs even after a failed delete.
        fragment.requireActivity().runOnUiThread(new FragmentUiTask(fragment, position, 2));
    }

}
