package models;

/** One quality of a video in the download sheet: its label, its size as text and its URL. */
public class DownloadItem {
    public String quality;
    public String size;
    public String url;

    public DownloadItem(String quality, String size, String url) {
        this.quality = quality;
        this.size = size;
        this.url = url;
    }
}
