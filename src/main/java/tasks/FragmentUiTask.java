package tasks;

import app.downloads.FinishedDownloadsFragment;

/**
 * A finished-downloads step run on the UI thread. Kind 2, the only one: after a delete, the row at
 * position leaves the list.
 */
public final class FragmentUiTask implements Runnable {
    public final FinishedDownloadsFragment fragment;
    public final int position;
    public final int kind;

    public FragmentUiTask(FinishedDownloadsFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        FinishedDownloadsFragment.downloadItems.remove(position);
        fragment.adapter.notifyItemRemoved(position);
    }
}
