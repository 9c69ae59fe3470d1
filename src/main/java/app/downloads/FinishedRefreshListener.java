package app.downloads;

import refresh.RefreshListener;

/**
 * Used for swipe-to-refresh and for adapter callbacks. Each call rebuilds the bottom sheet and
 * starts a fresh load.
 */
public final class FinishedRefreshListener implements RefreshListener {

    public final FinishedDownloadsFragment fragment;

    public FinishedRefreshListener(FinishedDownloadsFragment instance) {
        fragment = instance;
    }

    @Override
    public void onRefresh() {
        fragment.setUpBottomSheet();
    }

}
