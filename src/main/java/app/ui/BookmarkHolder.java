/*
 * Holds the title and badge views of one bookmark row and wires its gestures: a tap goes to
 * ViewClickListener with code 7, and a long press goes to LongPressListener type 0, which opens
 * the bookmark options dialog. The stored adapter lets those listeners reach its controller.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.selvivio.downloader.R;

import androidx.recyclerview.widget.RecyclerView;
import app.listeners.ViewClickListener;

public final class BookmarkHolder extends RecyclerView.ViewHolder {
    public final BookmarkHistoryAdapter adapter;
    public final AppCompatTextView faviconText;
    public final AppCompatTextView titleText;
    public BookmarkHolder(BookmarkHistoryAdapter adapter, View itemView){
        super(itemView);
        this.adapter = adapter;
        titleText = (AppCompatTextView) itemView.findViewById(R.id.title_text);
        faviconText = (AppCompatTextView) itemView.findViewById(R.id.favicon_txt);
        itemView.setOnClickListener(new ViewClickListener(7, this));
        itemView.setOnLongClickListener(new LongPressListener(this, 0));
    }
}
