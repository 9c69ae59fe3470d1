/*
 * Handles long presses for two kinds of row, chosen by type. Type 0 expects a BookmarkHolder and
 * opens a dialog of bookmark actions for that position. Any other type expects a MediaHolder and
 * marks that finished download as selected when it has a file URI. Both branches return true, so
 * the press is consumed.
 */
package app.ui;

import android.view.View;

import com.selvivio.downloader.Activities.WebActivity;

import app.downloads.FinishedDownloadsFragment;
import app.downloads.FinishedRefreshListener;

import app.listeners.BookmarkContext;
import app.listeners.WebDialogClickListener;

import models.MediaItem;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

public final class LongPressListener implements View.OnLongClickListener{
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public LongPressListener(RecyclerView.ViewHolder holder, int type){
        this.type = type;
        this.holder = holder;
    }
    @Override
    public final boolean onLongClick(View v) {
        switch (this.type){
            case 0:
                BookmarkHolder bookmarkHolder = (BookmarkHolder) holder;
                BookmarkContext bookmarkContext = (BookmarkContext) bookmarkHolder.adapter.bookmarkController;
                // The position is read at press time, so it reflects any inserts or removals made
                // since the row was bound.
                int indexC = bookmarkHolder.getAdapterPosition();
                WebActivity activity = bookmarkContext.activity;
                // The dialog passes the index of the chosen entry to WebDialogClickListener, so
                // this order defines what each index means; for example, index 3 is Remove
                // bookmark.
                String[] options = {"Open in web", "Share", "Copy link", "Remove bookmark", "Edit bookmark"};
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                builder.setTitle("Bookmarks");
                WebDialogClickListener clickListener = new WebDialogClickListener(activity, bookmarkContext.bookmarks, indexC, 0);
                builder.setItems(options, clickListener);
                builder.setCancelable(true);
                activity.bookmarkOptionsDialog = builder.show();
                return true;
            default:
                MediaHolder mediaHolder = (MediaHolder) holder;
                FinishedRefreshListener listener = mediaHolder.adapter.menuHandler;
                int dIndex = mediaHolder.getAdapterPosition();
                FinishedDownloadsFragment fragment = listener.fragment;
                // An item without a URI cannot be selected, and the user gets a short Snackbar
                // instead.
                if (((MediaItem) FinishedDownloadsFragment.downloadItems.get(dIndex)).uri != null) {
                    fragment.selectItem(dIndex);
                } else {
                    Snackbar.make(fragment.rootView, "Failed to select media file", Snackbar.LENGTH_SHORT).show();
                }
                return true;
        }
    }
}
