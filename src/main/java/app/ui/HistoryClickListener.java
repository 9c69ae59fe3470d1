/*
 * Handles the two tap targets of a history row. Type 0, the row itself, opens the entry's URL in
 * WebActivity and closes the history screen. Any other type, the overflow button, shows a popup
 * menu whose choices PopupItemClickListener applies to that row's index. Both paths take the
 * position from the holder and look the entry up through the activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.selvivio.downloader.Activities.HistoryActivity;
import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;

import handlers.PopupDismissListener;

import androidx.appcompat.widget.PopupMenu;

import app.listeners.HistoryActivityHolder;

import app.models.HistoryItem;

import popup.PopupItemClickListener;

public final class HistoryClickListener implements View.OnClickListener{
    public final int type;
    public final HistoryHolder holder;
    public HistoryClickListener(HistoryHolder holder, int type){
        this.type = type;
        this.holder = holder;
    }
    @Override
    public final void onClick(View v) {
        switch (this.type){
            case 0:
                HistoryActivityHolder historyActivityHolder = (HistoryActivityHolder) holder.adapter.historyController;
                int indexA = holder.getAdapterPosition();
                HistoryActivity activity = historyActivityHolder.activity;
                // The URL is read from activity.historyItems, so that list must keep the same
                // order as the adapter's items. finish() takes the history screen off the back
                // stack, so Back from WebActivity skips it.
                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("webUrl", ((HistoryItem) activity.historyItems.get(indexA)).url));
                activity.finish();
                break;
            default:
                // This branch reaches the activity through bookmarkController rather than
                // historyController, so that field must also hold a HistoryActivityHolder.
                HistoryActivityHolder historyActivityHolder0 = (HistoryActivityHolder) holder.adapter.bookmarkController;
                int index = holder.getAdapterPosition();
                HistoryActivity historyActivity = historyActivityHolder0.activity;
                try {
                    // The menu is stored on the activity so that the catch below can dismiss it.
                    PopupMenu popupMenu = historyActivity.popupMenu = new PopupMenu(historyActivity, v);
                    popupMenu.inflate(R.menu.popup_menu_history);
                    PopupMenu menu = historyActivity.popupMenu;
                    menu.setOnMenuItemClickListener(new PopupItemClickListener(index, historyActivity));
                    PopupMenu shownMenu = historyActivity.popupMenu;
                    shownMenu.setOnDismissListener(new PopupDismissListener(0));
                    shownMenu.show();
                } catch (Exception e) {
                    historyActivity.popupMenu.dismiss();
                }
                break;
        }
    }
}
