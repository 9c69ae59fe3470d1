package models;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One finished video, as its row shows it: size and duration are display text ("N/A" when
 * unknown), and the uri's path is the file.
 */
public final class MediaItem {
    public String title;
    public Uri uri;
    public String size;
    public String duration;
    public Bitmap thumbnail;
}
