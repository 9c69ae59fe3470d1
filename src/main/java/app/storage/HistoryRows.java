package app.storage;

import java.util.ArrayList;

import app.models.HistoryItem;

public final class HistoryRows {
    private HistoryRows() {
    }

    /** The URLs of the first limit entries of history (stored newest first), or emptyText alone when there are none. */
    public static ArrayList latestUrls(int limit, String emptyText, ArrayList history) {
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; history != null && i < history.size() && i < limit; i++) {
            rows.add(((HistoryItem) history.get(i)).url);
        }
        if (rows.isEmpty()) {
            rows.add(emptyText);
        }
        return rows;
    }
}
