/*
 * Shows the DownloadManager downloads whose IDs were saved earlier and that are still running or
 * paused, and reloads them on swipe-to-refresh and on every resume. loadDownloads queries each
 * saved ID and builds one ActiveDownloadItem per live download. It writes the surviving IDs back
 * to SharedPreferences, so finished or missing downloads drop out of the saved list. It then hands
 * the result to a UI-thread task. The fragment registers a completion receiver in onCreate and
 * removes it in onDestroy, where it also stops any background work.
 */
package app.downloads;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nativead.NativeAdManager;
import app.background.DownloadReceiver;
import androidx.appcompat.app.AlertDialog;
import app.storage.DownloadIdStore;
import com.google.gson.Gson;
import models.ActiveDownloadItem;
import app.ui.OnboardingProgressAdapter;
import app.util.CursorUtils;
import com.selvivio.downloader.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Lists saved DownloadManager downloads that are still running or paused. It receives
 * DOWNLOAD_COMPLETE broadcasts between onCreate and onDestroy.
 */
public class DownloadProgressFragment extends Fragment {
    /**
     * Held in a field so the same instance registered in onCreate can be passed to
     * unregisterReceiver in onDestroy.
     */
    public final DownloadReceiver downloadCompleteReceiver = new DownloadReceiver(10, this);

    public View rootView;
    public OnboardingProgressAdapter adapter;
    /**
     * Holds ActiveDownloadItem objects in reverse saved order after a load. It stays null when no
     * IDs are saved.
     */
    public ArrayList downloads;
    public AlertDialog dialog;
    public DownloadManager downloadManager;


    public RecyclerView recyclerView;
    public AppCompatTextView noItemText;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * The shown code only stops these in onDestroy and never assigns them, so both null checks
     * there matter.
     */
    public ExecutorService executor;
    public Future future;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        requireActivity().unregisterReceiver(downloadCompleteReceiver);

        if (future != null) {
            // Passing true interrupts the task if it is already running, rather than only
            // preventing a start.
            future.cancel(true);
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A dialog left open past onPause would still hold a row position after the list is
        // rebuilt on resume.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading here picks up progress and status changes made while the fragment was hidden.
        loadDownloads();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Rebuilds the list from scratch. Called from onCreateView and onResume, so every resume reloads it.
     */
    public final void loadDownloads() {
        // A cancel dialog names its row by position, which the new list may give to another row.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.progress_recyclerview);
        noItemText = (AppCompatTextView) rootView.findViewById(R.id.no_item_txt);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setRefreshing(!swipeRefresh.isRefreshing());
        downloadManager = (DownloadManager) requireActivity().getSystemService("download");
        downloads = new ArrayList<>();
        downloads = null;

        // When this is null or empty, the block below is skipped, downloads stays null and the
        // empty-state task runs.
        ArrayList savedDownloadIds = new DownloadIdStore(requireActivity()).load();

        if (savedDownloadIds != null && !savedDownloadIds.isEmpty()) {
            // The loop removes IDs from this copy, so the list being iterated is never changed and
            // no ConcurrentModificationException can occur.
            ArrayList validDownloadIds = new ArrayList(savedDownloadIds);
            ArrayList arrayList = new ArrayList();
            DownloadManager downloadManager = (DownloadManager) requireActivity().getSystemService("download");
            Iterator iterator = savedDownloadIds.iterator();

            while (iterator.hasNext()) {
                long downloadId = ((Long) iterator.next()).longValue();
                Cursor cursor = downloadManager.query((new DownloadManager.Query()).setFilterById(new long[]{downloadId}));
                // A row is kept only if the query returns one and its status is neither Completed
                // nor Failed, ignoring case. For example, Running and Paused are kept, and an ID
                // with no row is dropped.
                if (cursor.moveToFirst() && !CursorUtils.getStatus(cursor).equalsIgnoreCase("Completed") && !CursorUtils.getStatus(cursor).equalsIgnoreCase("Failed")) {
                    int titleIndex = cursor.getColumnIndex("title");
                    int progressIndex = cursor.getColumnIndex("bytes_so_far");
                    int sizeIndex = cursor.getColumnIndex("total_size");
                    String title = cursor.getString(titleIndex);
                    ActiveDownloadItem item = new ActiveDownloadItem();
                    item.title = title;
                    item.status = CursorUtils.getStatus(cursor);
                    // total_size can be -1 before DownloadManager knows the size, and it is stored
                    // as text just like the other value.
                    item.total = String.valueOf(cursor.getLong(sizeIndex));
                    item.downloaded = String.valueOf(cursor.getLong(progressIndex));
                    if (CursorUtils.getStatus(cursor).equalsIgnoreCase("Paused")) {
                        item.paused = true;
                    } else {
                        item.paused = false;
                    }
                    item.downloadId = downloadId;
                    arrayList.add(item);
                } else {
                    // A long cannot narrow to the int of remove(int), so it is boxed and
                    // remove(Object) deletes by value. For example, saved [5, 9] with 5 completed
                    // leaves [9].
                    validDownloadIds.remove(downloadId);
                }

                // Each query opens its own cursor, so it is closed on every pass, kept row or not.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }

            // Persists the pruned IDs as a JSON array, for example [9], so dropped downloads are
            // not queried again.
            SharedPreferences.Editor editor = requireActivity().getSharedPreferences("SharedPreferences", 0).edit();
            String json = (new Gson()).toJson(validDownloadIds);
            editor.putString("DownloadIdList", json);
            editor.apply();

            if (!arrayList.isEmpty()) {
                // Reverses the saved order, so the ID saved last is shown first.
                Collections.reverse(arrayList);
            }

            downloads = arrayList;
        }
        if (downloads != null && !downloads.isEmpty()) {
            // Mode 0 is used for a non-empty list and mode 1 otherwise.
            requireActivity().runOnUiThread(new ActiveDownloadsLoadTask(this, 0));
        } else {
            requireActivity().runOnUiThread(new ActiveDownloadsLoadTask(this, 1));

        }
        // The listener is set again on each load, and every refresh calls back into loadDownloads.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new ActiveRefreshListener(this));

    }

    // 200 shows the empty text, 300 shows the list
    public final void updateEmptyState(int state) {
        // Any other state leaves both views unchanged.
        if (state == 200) {
            recyclerView.setVisibility(View.GONE);
            noItemText.setVisibility(View.VISIBLE);
        } else if (state == 300) {
            recyclerView.setVisibility(View.VISIBLE);
            noItemText.setVisibility(View.GONE);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is undone by unregisterReceiver in onDestroy.
        requireActivity().registerReceiver(downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before loadDownloads, because that method finds its views through
        // it.
        rootView = inflater.inflate(R.layout.fragment_progress, container, false);
        loadDownloads();

        // The ad is loaded once per view creation, not on each refresh or resume.
        new NativeAdManager(requireActivity()).load((FrameLayout) rootView.findViewById(R.id.adView), getString(R.string.downloads_native_ad_unit_id));

        return rootView;
    }
}
