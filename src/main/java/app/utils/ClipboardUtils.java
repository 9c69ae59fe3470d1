/*
 * Static, stateless helpers for copying text to the clipboard, turning byte counts and
 * milliseconds into labels, reading a video's play time, and renaming a media file in place.
 */
package app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    /** Puts the text on the clipboard; false when there is no clipboard service. */
    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /** 1536 -> "1.50 KB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // Divides by 1024 until the value drops under 1024 or the unit reaches TB. For 1536 bytes:
        // one pass gives 1.5 in KB. At least one pass always runs here, so unit never stays -1.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    /** 3723000 ms -> "01:02:03", 83000 ms -> "01:23". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // Worked example: 3723000 ms is 3723 s, which is 1 hour, (3723 / 60) % 60 = 2 minutes
            // and 3723 % 60 = 3 seconds.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // Under an hour, minutes are not wrapped: 83 s gives 1 minute and 23 seconds.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The play time of the video at the URL, or "N/A" when it can't be read. */
    public static String describeUrl(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // For a network URL this reads the remote media and blocks until it does, so callers
            // keep it off the main thread. The header map is empty.
            retriever.setDataSource(videoUrl, new HashMap<>());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? "N/A" : formatDuration(Long.parseLong(duration));
        } catch (RuntimeException e) {
            return "N/A";
        } finally {
            try {
                // release runs on every path to free the retriever. Any failure it raises is
                // swallowed so it cannot replace the result already chosen.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Renames the file in its folder, keeping its extension; null when that fails or another file has the name. */
    public static File renameFile(Context context, String path, String newName) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is taken from the last dot: report.final.mp4 renamed to clip becomes
        // clip.mp4. A name with no dot gets no extension.
        File renamed = new File(file.getParentFile(), newName + (dot >= 0 ? name.substring(dot) : ""));
        // Fails when a different file already has the target name. Renaming to the current name
        // skips that check and depends on renameTo's own result.
        if ((renamed.exists() && !renamed.equals(file)) || !file.renameTo(renamed)) {
            return null;
        }
        // Both the old and new paths are scanned, so the media index drops the old entry and picks
        // up the renamed file.
        MediaScannerConnection.scanFile(context, new String[]{path, renamed.getPath()}, null, null);
        return renamed;
    }
}
