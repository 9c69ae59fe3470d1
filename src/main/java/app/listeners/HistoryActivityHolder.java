/*
 * Holds one HistoryActivity reference in a final field set by the constructor.
 */
package app.listeners;

import com.selvivio.downloader.Activities.HistoryActivity;

public final class HistoryActivityHolder {
    public final HistoryActivity activity;

    public HistoryActivityHolder(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }
}
