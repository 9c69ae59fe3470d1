package metadata;

/** What the download sheet shows of a video: title, subtitle (the duration) and thumbnail URL. */
public class VideoMeta {
    public String title;
    public String subtitle;
    public String thumbnailUrl;
}
