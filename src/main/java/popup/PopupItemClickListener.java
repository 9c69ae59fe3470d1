/*
 * Handles the history row's popup menu. Copy link and share act on the row's URL. Any other item
 * removes the row, saves the shortened list and has HistoryActivity reload it.
 */
package popup;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.selvivio.downloader.Activities.HistoryActivity;
import com.selvivio.downloader.R;

import app.share.ShareUtils;
import app.storage.DownloadIdStore;
import app.utils.ClipboardUtils;
import app.models.HistoryItem;

/** The history row menu, acting on the row at index. */
public final class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int index;
    public final HistoryActivity activity;

    public PopupItemClickListener(int index, HistoryActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The row is looked up at click time, so index must still point into historyItems. After a
        // removal, loadHistory rereads the store and rebuilds the adapter.
        HistoryItem entry = (HistoryItem) activity.historyItems.get(index);
        if (item.getItemId() == R.id.copy_link) {
            ClipboardUtils.copyToClipboard(activity, entry.url);
        } else if (item.getItemId() == R.id.share) {
            ShareUtils.shareText(activity, entry.url);
        } else {
            // Remove: store the list without the row, then show the store again.
            activity.historyItems.remove(index);
            new DownloadIdStore(activity).saveHistory(activity.historyItems);
            activity.loadHistory();
        }
        return true;
    }
}
