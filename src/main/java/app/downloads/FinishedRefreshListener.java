/*
 * A swipe-to-refresh listener for the finished list. Each refresh calls setUpBottomSheet, which
 * rebuilds the options sheet and queues a new load.
 */
package app.downloads;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FinishedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FinishedDownloadsFragment fragment;

    public FinishedRefreshListener(FinishedDownloadsFragment instance) {
        fragment = instance;
    }

    @Override
    public void onRefresh() {
        fragment.setUpBottomSheet();
    }

}
