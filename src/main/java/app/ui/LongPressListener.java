package app.ui;

import android.view.View;

import com.selvivio.downloader.Activities.WebActivity;

import app.downloads.FinishedDownloadsFragment;
import app.downloads.FinishedRefreshListener;

import app.listeners.BookmarkContext;
import app.listeners.WebDialogClickListener;

import models.MediaItem;

import q1.f1_2;

/**
 * A type of 0 means the holder is a BookmarkHolder; any other value means it is a MediaHolder. A
 * mismatch fails on the cast.
 */
public final class LongPressListener implements View.OnLongClickListener{
    public final int type;
    public final f1_2 holder;
    public LongPressListener(f1_2 holder, int type){
        this.type = type;
        this.holder = holder;
    }
    @Override
    public final boolean onLongClick(View v) {
        switch (this.type){
            case 0:
                BookmarkHolder bookmarkHolder = (BookmarkHolder) holder;
                // bookmarkController must hold a BookmarkContext before any long press, or this
                // cast fails.
                BookmarkContext bookmarkContext = (BookmarkContext) bookmarkHolder.adapter.bookmarkController;
                int indexC = bookmarkHolder.c();
                WebActivity activity = bookmarkContext.activity;
                String[] options = {"Open in web", "Share", "Copy link", "Remove bookmark", "Edit bookmark"};
                f6.b_2 builder = new f6.b_2(activity);
                builder.C("Bookmarks");
                WebDialogClickListener clickListener = new WebDialogClickListener(activity, bookmarkContext.bookmarks, indexC, 0);
                f.e_2 params = (f.e_2) builder.t;
                params.n = options;
                params.p = clickListener;
                builder.x(true);
                // The dialog is kept on the activity so the activity can refer to it after this
                // returns.
                activity.bookmarkOptionsDialog = builder.p();
                // Returning true consumes the long press, so no click follows it.
                return true;
            default:
                MediaHolder mediaHolder = (MediaHolder) holder;
                FinishedRefreshListener listener = mediaHolder.adapter.menuHandler;
                int dIndex = mediaHolder.c();
                FinishedDownloadsFragment fragment = listener.fragment;
                // Only items with a uri can be selected; others just get a message.
                if (((MediaItem) FinishedDownloadsFragment.finishedItems.get(dIndex)).uri != null) {
                    fragment.selectItem(dIndex);
                } else {
                    w6.m_2.f(fragment.rootView, "Failed to select media file", -1).h();
                }
                return true;
        }
    }
}
