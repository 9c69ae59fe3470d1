/*
 * Opens an entry from the home screen's expandable history list in WebActivity, using the stored
 * URL.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.WebActivity;

import java.util.ArrayList;

import app.storage.DownloadIdStore;
import app.models.HistoryItem;

public final class HomeChildClickListener implements ExpandableListView.OnChildClickListener {
    public final HomeActivity activity;

    public HomeChildClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        HomeActivity homeActivity = this.activity;
        homeActivity.getClass();
        // History is reloaded from DownloadIdStore on every click, and the row is picked by
        // childPosition alone; groupPosition is not used.
        ArrayList<HistoryItem> list = new DownloadIdStore(homeActivity).getHistory();
        if (list != null && !list.isEmpty()) {
            homeActivity.startActivity(new Intent(homeActivity, WebActivity.class).putExtra("webUrl", list.get(childPosition).url));
            // Both paths return false, which reports the click as not handled to the list view.
            return false;
        }
        Toast.makeText(homeActivity, "Web url not found!!", 0).show();
        return false;
    }
}
