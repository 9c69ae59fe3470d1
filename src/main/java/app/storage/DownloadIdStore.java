/*
 * Keeps each list as one Gson JSON string under its own key, so every save replaces the whole
 * stored list. Saves use apply, which writes to disk in the background while later reads see the
 * new value at once.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.models.HistoryItem;

/**
 * Lists kept as JSON in the "SharedPreferences" file: bookmarks ("BOOKMARKS"), download ids
 * ("DownloadIdList") and visited pages ("HistoryUrlList"). A list never stored reads as null.
 */
public class DownloadIdStore {
    public final SharedPreferences prefs;

    public DownloadIdStore(Context context) {
        prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    public ArrayList loadBookmarks() {
        // The TypeToken carries the element type, so entries come back as HistoryItem objects
        // rather than generic maps.
        return new Gson().fromJson(prefs.getString("BOOKMARKS", null), new TypeToken<ArrayList<HistoryItem>>() {}.getType());
    }

    public ArrayList load() {
        // The token makes the ids parse as Long. Without it Gson would read the numbers as Double.
        return new Gson().fromJson(prefs.getString("DownloadIdList", null), new TypeToken<ArrayList<Long>>() {}.getType());
    }

    public ArrayList getHistory() {
        return new Gson().fromJson(prefs.getString("HistoryUrlList", null), new TypeToken<ArrayList<HistoryItem>>() {}.getType());
    }

    public void saveBookmarks(ArrayList bookmarks) {
        // The entire list is re-serialized on each save. A null list is stored as the JSON text
        // null, which reads back as null.
        prefs.edit().putString("BOOKMARKS", new Gson().toJson(bookmarks)).apply();
    }

    public void saveIds(ArrayList ids) {
        prefs.edit().putString("DownloadIdList", new Gson().toJson(ids)).apply();
    }

    public void saveHistory(ArrayList history) {
        prefs.edit().putString("HistoryUrlList", new Gson().toJson(history)).apply();
    }
}
