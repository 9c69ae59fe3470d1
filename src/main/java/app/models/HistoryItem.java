package app.models;

/** A visited or bookmarked page: its title and URL. */
public class HistoryItem {
    public String title;
    public String url;

    public HistoryItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
