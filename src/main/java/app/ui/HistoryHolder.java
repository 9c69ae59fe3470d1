/*
 * Holds the title and URL views of one history row. A tap on the row goes to HistoryClickListener
 * type 0, while the dropdown_menu_more button has its own listener of type 1, so a tap on that
 * button opens the menu instead.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.selvivio.downloader.R;

import androidx.recyclerview.widget.RecyclerView;

public final class HistoryHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView urlText;
    public final BookmarkHistoryAdapter adapter;
    public final AppCompatTextView titleText;
    public HistoryHolder(BookmarkHistoryAdapter adapter, View itemView){
        super(itemView);
        this.adapter = adapter;
        titleText = (AppCompatTextView) itemView.findViewById(R.id.title);
        urlText = (AppCompatTextView) itemView.findViewById(R.id.url);
        itemView.setOnClickListener(new HistoryClickListener(this, 0));
        itemView.findViewById(R.id.dropdown_menu_more).setOnClickListener(new HistoryClickListener(this, 1));
    }
}
