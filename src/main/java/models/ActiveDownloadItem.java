package models;

/**
 * One DownloadManager download still in progress, as its row shows it. The byte counts are
 * decimal strings.
 */
public final class ActiveDownloadItem {
    public long downloadId;
    public String title;
    public String status;
    public String downloaded;
    public String total;
    public boolean paused;
}
