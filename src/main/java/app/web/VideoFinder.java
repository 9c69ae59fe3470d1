package app.web;

import android.webkit.MimeTypeMap;

import com.selvivio.downloader.Activities.WebActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.background.TaskRunner;
import app.listeners.WebMenuItemClickListener;
import app.utils.ClipboardUtils;
import models.DownloadItem;

/** The web screen's video finder: which URLs are videos, and what the download sheet shows of one. */
public final class VideoFinder {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "m4v", "webm", "3gp", "mkv", "mov", "avi", "flv");

    private VideoFinder() {
    }

    /** True when the URL names a video file by its extension (the query and fragment are ignored). */
    public static boolean isVideoUrl(String url) {
        return VIDEO_EXTENSIONS.contains(MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase(Locale.ROOT));
    }

    /** Fetches title, thumbnail and duration in the background: from the page's meta tags, or for a video file from the file itself. */
    public static void fetchMeta(WebActivity activity, WebMenuItemClickListener callback, String url) {
        new Thread(new TaskRunner(url, isVideoUrl(url) ? 21 : 20, (fetch.MetaCallback) callback::showStatusOnUi)).start();
    }

    /** Lists the video's one quality (its format, its size from the server, its URL) in the background. */
    public static void listQualities(WebActivity activity, WebMenuItemClickListener callback, String url) {
        new Thread(() -> {
            String size = "N/A";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                long length = connection.getContentLengthLong();
                connection.disconnect();
                if (length >= 0) {
                    size = ClipboardUtils.formatSize(length);
                }
            } catch (IOException ignored) {
                // The size stays unknown.
            }
            ArrayList qualities = new ArrayList();
            qualities.add(new DownloadItem(MimeTypeMap.getFileExtensionFromUrl(url).toUpperCase(Locale.ROOT), size, url));
            callback.showBookmarksOnUi(qualities);
        }).start();
    }
}
