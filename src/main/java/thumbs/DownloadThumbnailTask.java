package thumbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.background.TaskRunner;
import app.downloads.FinishedDownloadsFragment;
import models.MediaItem;

/**
 * Runs on a worker thread: reads a frame of the item's video as its thumbnail and hands it to
 * TaskRunner (kind) on the UI thread, which redraws that row. With no frame the row stays black.
 */
public final class DownloadThumbnailTask implements Runnable {
    public final Context context;
    public final MediaItem item;
    public final FinishedDownloadsFragment holder;
    public final int kind;

    public DownloadThumbnailTask(Context context, MediaItem item, FinishedDownloadsFragment holder, int kind) {
        this.context = context;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(item.uri.getPath());
            Bitmap bitmap = retriever.getFrameAtTime(0);
            if (bitmap != null) {
                holder.requireActivity().runOnUiThread(new TaskRunner(this, kind, bitmap));
            }
        } catch (RuntimeException e) {
            // An unreadable or missing file, or a fragment gone meanwhile, keeps the black
            // placeholder.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
