/*
 * Confirms, then cancels one active download from its row. On click it reaches the owning fragment
 * through the adapter's pendingData and reads the clicked item by the holder's current position.
 * It then shows a yes/no dialog; yes hands fragment, position and 2 to DownloadItemDialogListener.
 */
package app.downloads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.selvivio.downloader.R;

import app.ui.OnboardingProgressAdapter;
import models.ActiveDownloadItem;

/**
 * Kind 1: a row's close button asks before DownloadItemDialogListener cancels that download. The
 * fragment is the one behind the adapter's ActiveRefreshListener.
 */
public final class CancelDownloadClickListener implements View.OnClickListener {
    public final OnboardingProgressAdapter adapter;
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public CancelDownloadClickListener(OnboardingProgressAdapter adapter, int kind, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes the adapter's pendingData holds an ActiveRefreshListener, which carries
        // the fragment.
        DownloadProgressFragment fragment = ((ActiveRefreshListener) adapter.pendingData).fragment;
        // The position is read at click time rather than bind time, so a row that moved since
        // binding still maps to its current item.
        int position = holder.getAdapterPosition();
        ActiveDownloadItem item = (ActiveDownloadItem) adapter.items.get(position);
        // The dialog is kept in fragment.dialog, replacing any earlier reference. "No" just closes
        // it, and the same position is passed on so the cancel acts on the row that was asked
        // about.
        fragment.dialog = new MaterialAlertDialogBuilder(adapter.context)
                .setTitle(R.string.downloads_cancel_title)
                .setMessage(fragment.getString(R.string.downloads_cancel_message, item.title))
                .setPositiveButton(R.string.downloads_yes, new DownloadItemDialogListener(fragment, position, 2))
                .setNegativeButton(R.string.downloads_no, null)
                .show();
    }
}
