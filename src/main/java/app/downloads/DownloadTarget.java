package app.downloads;

import android.content.Context;
import android.os.Environment;

import com.selvivio.downloader.R;

import java.io.File;

/** Kind 4 (the only one used): where a download of the given name goes. */
public final class DownloadTarget {
    public final Context context;

    public DownloadTarget(Context context, int kind) {
        this.context = context;
    }

    /** {file path, title} of name.mp4 in Download/<app name>, or null when that folder can't be made. */
    public String[] fileFor(String name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getString(R.string.app_name));
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        return new String[]{new File(folder, name + ".mp4").getPath(), name + ".mp4"};
    }
}
