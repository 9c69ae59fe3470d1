package query;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.selvivio.downloader.R;

import java.io.File;
import java.util.ArrayList;

import app.background.TaskRunner;
import models.MediaItem;

/**
 * Reads the finished videos, newest first, that MediaStore lists in the app's download folder
 * (Download/&lt;app name&gt;); TaskRunner kind 22 turns each row into a MediaItem in items.
 */
public final class DownloadItemQuery {
    public static ArrayList<MediaItem> items = new ArrayList<>();
    public final Context context;

    /** The int is the caller's query kind; finished videos are the only one. */
    public DownloadItemQuery(Context context, int kind) {
        this.context = context;
    }

    public ArrayList<MediaItem> getItems() {
        // A new list each time, so a list already shown is never changed from this thread.
        items = new ArrayList<>();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name));
        String[] columns = {"title", "_data", "_size", "duration", "mime_type"};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, "_data LIKE ?", new String[]{folder.getPath() + "/%"}, "date_added DESC")) {
            while (cursor.moveToNext()) {
                new TaskRunner(this, 22, cursor).run();
            }
        }
        return items;
    }
}
