package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvivio.downloader.Activities.HistoryActivity;
import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;

import handlers.ItemSelectListener;

import k.a0_2;
import k.x_2;

import app.listeners.HistoryActivityHolder;

import models.HistoryItem;

import popup.PopupItemClickListener;

/**
 * Type 0 handles a tap on the row. Any other type handles the row's more-options button and shows
 * a popup menu.
 */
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
                int indexA = holder.c();
                HistoryActivity activity = historyActivityHolder.activity;
                // The URL is read from the activity's historyItems, not the adapter's items, so
                // both lists must stay in the same order.
                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("webUrl", ((HistoryItem) activity.historyItems.get(indexA)).url));
                // Finishing removes the history screen from the back stack, so back from the web
                // view does not return to it.
                activity.finish();
                break;
            default:
                // This branch reads bookmarkController, so that field must hold a
                // HistoryActivityHolder when the adapter is used for history.
                HistoryActivityHolder historyActivityHolder0 = (HistoryActivityHolder) holder.adapter.bookmarkController;
                int index = holder.c();
                HistoryActivity historyActivity = historyActivityHolder0.activity;
                try {
                    a8.b_2 popupMenu = historyActivity.popupMenu = new a8.b_2(historyActivity, v);
                    new j.k_2((Context) popupMenu.r).inflate(R.menu.popup_menu_history, (k.o_2) historyActivity.popupMenu.s);
                    a8.b_2 menu = historyActivity.popupMenu;
                    // The index is captured now, so the menu acts on the row that was tapped even
                    // if the list changes while it is open.
                    menu.v = new PopupItemClickListener(index, historyActivity);
                    a0_2 popupHelper = (a0_2) menu.u;
                    popupHelper.h = true;
                    x_2 popup = popupHelper.j;
                    if (popup != null) {
                        popup.r(true);
                    }
                    a8.b_2 shownMenu = historyActivity.popupMenu;
                    shownMenu.w = new ItemSelectListener(0);
                    a0_2 shownHelper = (a0_2) shownMenu.u;
                    if (!shownHelper.b()) {
                        if (shownHelper.f == null) {
                            // This throw lands in the catch below, which only dismisses a popup
                            // that is already showing.
                            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                        }
                        shownHelper.d(0, 0, false, false);
                    }
                } catch (Exception e) {
                    a0_2 popupHelper = (a0_2) historyActivity.popupMenu.u;
                    if (popupHelper.b()) {
                        popupHelper.j.dismiss();
                    }
                }
                break;
        }
    }
}
