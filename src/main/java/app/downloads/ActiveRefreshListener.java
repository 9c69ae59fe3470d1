/*
 * A swipe-to-refresh listener that reloads the active downloads by calling the fragment's
 * loadDownloads on each refresh.
 */
package app.downloads;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ActiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DownloadProgressFragment fragment;

    public ActiveRefreshListener(DownloadProgressFragment instance) {
        fragment = instance;
    }

    @Override
    public void onRefresh() {
        fragment.loadDownloads();
    }

}
