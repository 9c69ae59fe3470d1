package app.downloads;

import refresh.RefreshListener;

/**
 * Adapter callback that reloads the active downloads through loadDownloads each time it fires.
 */
public final class ActiveRefreshListener implements RefreshListener {

    public final DownloadProgressFragment fragment;

    public ActiveRefreshListener(DownloadProgressFragment instance) {
        fragment = instance;
    }

    @Override
    public void onRefresh() {
        fragment.loadDownloads();
    }

}
