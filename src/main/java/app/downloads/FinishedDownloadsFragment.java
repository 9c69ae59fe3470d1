/*
 * A fragment listing finished downloads. onCreateView inflates the layout and calls
 * setUpBottomSheet. That method builds the per-item options sheet and binds its views. It also
 * queues a FinishedDownloadsLoadTask, which fills the static downloadItems list and the
 * RecyclerView. Swipe refresh calls setUpBottomSheet again, so each refresh rebuilds the sheet and
 * queues another load. Listener classes locate items by position in downloadItems. onDestroy
 * dismisses the open dialogs and shuts down every executor.
 */
package app.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nativead.NativeAdManager;
import app.listeners.DismissDialogListener;
import app.ui.MediaAdapter;

import com.selvivio.downloader.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import models.MediaItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FinishedDownloadsFragment extends Fragment {

    /**
     * Static, so all instances share it. The load task writes it from a background thread, and
     * dialogs read it by position. It stays null until the first load has run.
     */
    public static ArrayList<MediaItem> downloadItems;
    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public View rootView;
    /**
     * Each reference is kept so other classes can check isShowing and dismiss it; onDestroy
     * dismisses the sheet, delete and location dialogs.
     */
    public BottomSheetDialog bottomSheet;
    public AlertDialog deleteDialog;

    public AlertDialog renameDialog;
    public AlertDialog locationDialog;
    public AppCompatTextView fileTitleText;
    public LinearLayoutCompat shareButton;
    public LinearLayoutCompat renameButton;
    public LinearLayoutCompat downloadLocationButton;
    public LinearLayoutCompat deleteButton;
    public LinearLayoutCompat convertAudioButton;
    public AppCompatImageView closeOption;
    /**
     * A single thread, so loads run one at a time in submission order, and a refresh queues behind
     * any load in progress.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public SwipeRefreshLayout swipeRefresh;
    /**
     * The thumbnail pool is replaced on each successful load, and only the newest pool is kept
     * here.
     */
    public ExecutorService executor;

    /**
     * Holds only the last thumbnail task submitted.
     */
    public Future loadFuture;

    /**
     * Needs rootView already inflated. Each call replaces bottomSheet and all its view fields with
     * new objects and queues a fresh load.
     */
    public void setUpBottomSheet() {
        bottomSheet = new BottomSheetDialog(requireActivity());
        bottomSheet.setContentView(R.layout.more_bottom_dialog);

        fileTitleText = bottomSheet.findViewById(R.id.file_title);
        shareButton = bottomSheet.findViewById(R.id.share);
        renameButton = bottomSheet.findViewById(R.id.rename);
        downloadLocationButton = bottomSheet.findViewById(R.id.download_loc);
        deleteButton = bottomSheet.findViewById(R.id.delete);
        convertAudioButton = bottomSheet.findViewById(R.id.convert_audio);
        closeOption = bottomSheet.findViewById(R.id.btn_close);
        // Looked up in rootView, not in the sheet, and the refresh listener is set again on every
        // call.
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        FinishedDownloadsLoadTask action = new FinishedDownloadsLoadTask(this, 0);
        // The load runs off the UI thread; it posts its own UI changes back through runOnUiThread.
        backgroundExecutor.execute(action);
        swipeRefresh.setOnRefreshListener(new FinishedRefreshListener(this));

    }

    /**
     * 101 shows the "no items" text and hides the list; 102 does the reverse. Any other code
     * changes nothing.
     */
    public void updateEmptyState(int mode) {
        switch (mode) {
            case 101:
                rootView.findViewById(com.selvivio.downloader.R.id.no_item_txt).setVisibility(View.VISIBLE);
                rootView.findViewById(
                        com.selvivio.downloader.R.id.finished_recyclerview).setVisibility(View.GONE);
                break;
            case 102:
                rootView.findViewById(com.selvivio.downloader.R.id.no_item_txt).setVisibility(View.GONE);
                rootView.findViewById(R.id.finished_recyclerview).setVisibility(View.VISIBLE);
                break;
        }
    }

    /** A long press selects the row the same way as its more button: the details sheet opens. */
    public void selectItem(int position) {
        // The row at position must currently have a view holder. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.more).performClick();
    }

    public void showDeleteDialog(int deleteFilePosition) {
        MaterialAlertDialogBuilder finishedDownloadsFragment = new MaterialAlertDialogBuilder(requireActivity());
        finishedDownloadsFragment.setTitle("Delete");
        finishedDownloadsFragment.setMessage("Are you sure you want to delete \n" + downloadItems.get(deleteFilePosition).title);
        // DELETE hands this position to DownloadItemDialogListener in mode 0, which scans and then
        // deletes the file.
        finishedDownloadsFragment.setPositiveButton("DELETE", new DownloadItemDialogListener(this, deleteFilePosition, 0));
        finishedDownloadsFragment.setNegativeButton("CANCEL", new DismissDialogListener(4));
        finishedDownloadsFragment.setIcon(R.drawable.ic_delete);
        finishedDownloadsFragment.setCancelable(true);
        // Stored so onDestroy can dismiss it.
        deleteDialog = finishedDownloadsFragment.show();

    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView must be set before setUpBottomSheet, which reads the swipe layout from it.
        rootView = layoutInflater.inflate(R.layout.fragment_finished, container, false);
        setUpBottomSheet();
        // The native ad loads into the layout's adView, using the downloads ad unit id from
        // resources.
        new NativeAdManager(requireActivity()).load(rootView.findViewById(R.id.adView), getString(R.string.downloads_native_ad_unit_id));

        return rootView;
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        // Stopping the spinner here clears a refresh that was still showing.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (loadFuture != null) {
            // cancel(true) interrupts only the last thumbnail task; shutdownNow below interrupts
            // the others still running in that pool.
            loadFuture.cancel(true);
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        // The list loads stop too, so no worker thread outlives the fragment.
        backgroundExecutor.shutdownNow();
    }
}
