/*
 * Pairs a WebActivity with an untyped ArrayList; both final fields are set once in the
 * constructor.
 */
package app.listeners;

import com.selvivio.downloader.Activities.WebActivity;

import java.util.ArrayList;

public final class BookmarkContext {
    public final WebActivity activity;
    public final ArrayList bookmarks;

    public BookmarkContext(WebActivity webActivity, ArrayList arrayList) {
        this.activity = webActivity;
        this.bookmarks = arrayList;
    }
}
