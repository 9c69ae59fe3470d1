/*
 * Drives one RecyclerView in one of two modes fixed at construction. Type 0 shows bookmarks as a
 * title plus a one-letter badge, and any other type shows history rows with title and URL. Both
 * modes read HistoryItem objects from the same list. onCreateViewHolder and onBindViewHolder
 * switch on the same final field, so the holder cast in binding always matches the holder that was
 * created.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivio.downloader.R;

import java.util.ArrayList;

import app.models.HistoryItem;

public final class BookmarkHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList items;
    /**
     * Set from outside and read by the row listeners: LongPressListener casts it to
     * BookmarkContext, HistoryClickListener to HistoryActivityHolder. Stays null until assigned.
     */
    public Object bookmarkController;
    public Object historyController;
    public final int type;
    public BookmarkHistoryAdapter(Context context, ArrayList items, int type){
        this.type = type;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.type){
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.type){
            case 0:
                BookmarkHolder bookmarkHolder = (BookmarkHolder) holder;
                HistoryItem bookmarkItem = (HistoryItem) items.get(position);
                bookmarkHolder.titleText.setText(bookmarkItem.title);
                // The badge is the title's first character, so a bookmark title must be non-empty
                // or charAt throws.
                String a = String.valueOf(bookmarkItem.title.charAt(0));
                bookmarkHolder.faviconText.setText(a);
                break;
            default:
                HistoryHolder historyHolder = (HistoryHolder) holder;
                HistoryItem historyItem = (HistoryItem) items.get(position);
                historyHolder.titleText.setText(historyItem.title);
                String url = historyItem.url;
                historyHolder.urlText.setText(url);
        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int position) {
        switch (this.type){
            case 0:
                View bookmarkView = LayoutInflater.from(this.context).inflate(R.layout.bookmarks_item, parent, false);
                return new BookmarkHolder(this, bookmarkView);
            default:
                View view = LayoutInflater.from(this.context).inflate(R.layout.history_item, parent, false);
                return new HistoryHolder(this, view);
        }
    }
}
