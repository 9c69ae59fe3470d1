package models;

/** One quality of a video in the download sheet: its label, its size as text and a, its URL. */
public class DownloadItem {
    public String quality;
    public String size;
    public String a;

    public DownloadItem(String quality, String size, String a) {
        this.quality = quality;
        this.size = size;
        this.a = a;
    }
}
