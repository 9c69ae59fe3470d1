/*
 * A Runnable whose taskType picks one step of loading the finished downloads. Type 0 runs on the
 * background executor. It posts type 1 (show the spinner) to the UI thread, then queries the items
 * into the static list. On an exception it posts type 2 (an error toast). It finally posts type 3
 * for a non-empty list or type 4 for an empty one. Type 3 builds the adapter and RecyclerView and
 * starts one thumbnail task per item. Any type other than 0 to 3 stops the spinner and shows the
 * empty state.
 */
package app.downloads;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivio.downloader.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import androidx.recyclerview.widget.DefaultItemAnimator;
import app.ui.MediaAdapter;
import query.DownloadItemQuery;
import models.MediaItem;
import thumbs.DownloadThumbnailTask;

public final class FinishedDownloadsLoadTask implements Runnable {

    public final int taskType;
    public final FinishedDownloadsFragment fragment;

    public FinishedDownloadsLoadTask(FinishedDownloadsFragment instance, int tType) {
        taskType = tType;
        fragment = instance;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                // Each UI post is guarded by fragment.isAdded(), so nothing is posted once that check
                // fails.
                if (fragment.isAdded()) {
                    fragment.requireActivity().runOnUiThread(new FinishedDownloadsLoadTask(fragment, 1));
                }
                if (fragment.isAdded()) {
                    try {
                        FragmentActivity activity = fragment.requireActivity();
                        // On an exception, the static list keeps its previous value: null on a
                        // first load, or the last successful result.
                        FinishedDownloadsFragment.downloadItems = new DownloadItemQuery(activity, 3).getItems();
                    } catch (Exception e) {
                        fragment.requireActivity().runOnUiThread(new FinishedDownloadsLoadTask(fragment, 2));
                    }
                }
                // The choice uses whatever the list now holds. For example, a first load that
                // throws leaves it null, so the error toast is followed by the empty state.
                if (FinishedDownloadsFragment.downloadItems != null
                        && !FinishedDownloadsFragment.downloadItems.isEmpty()) {
                    if (fragment.isAdded()) {
                        fragment.requireActivity().runOnUiThread(new FinishedDownloadsLoadTask(fragment, 3));
                    }
                } else {
                    if (fragment.isAdded()) {
                        fragment.requireActivity().runOnUiThread(new FinishedDownloadsLoadTask(fragment, 4));
                    }
                }
                break;
            case 1:
                // Types 1 to 4 touch views and are only ever posted through runOnUiThread.
                fragment.swipeRefresh.setRefreshing(true);
                break;
            case 2:
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                fragment.swipeRefresh.setRefreshing(false);
                RecyclerView recyclerView = fragment.rootView.findViewById(R.id.finished_recyclerview);
                fragment.recyclerView = recyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                MediaAdapter adapter = new MediaAdapter();
                FragmentActivity activity = fragment.requireActivity();
                // The adapter gets a reference to the static list itself, so a later load that
                // assigns a new list does not change this adapter.
                ArrayList downloadItemz = FinishedDownloadsFragment.downloadItems;
                adapter.context = activity;
                adapter.items = downloadItemz;
                fragment.adapter = adapter;
                fragment.recyclerView.setAdapter(adapter);
                fragment.recyclerView.scheduleLayoutAnimation();
                fragment.adapter.notifyDataSetChanged();
                {
                    // Type 3 is only posted for a non-empty list, so the pool size is at least 1;
                    // 12 items get 12 threads.
                    fragment.executor = Executors.newFixedThreadPool(FinishedDownloadsFragment.downloadItems.size());
                    for (MediaItem item : FinishedDownloadsFragment.downloadItems) {
                        Context context = fragment.getContext();
                        DownloadThumbnailTask future = new DownloadThumbnailTask(context, item, fragment, 29);
                        // Overwritten on each pass, so loadFuture ends up holding the last item's
                        // task.
                        fragment.loadFuture = fragment.executor.submit(future);
                    }
                }
                // All three adapter handlers are FinishedRefreshListener objects, whose onRefresh
                // calls setUpBottomSheet.
                fragment.adapter.openHandler = new FinishedRefreshListener(fragment);
                fragment.adapter.menuHandler = new FinishedRefreshListener(fragment);
                fragment.adapter.detailsHandler = new FinishedRefreshListener(fragment);
                // 102 shows the list and hides the empty text.
                fragment.updateEmptyState(102);
                break;
            default:
                // Reached for an empty or null list.
                fragment.swipeRefresh.setRefreshing(false);
                fragment.updateEmptyState(101);
                break;
        }
    }

}
