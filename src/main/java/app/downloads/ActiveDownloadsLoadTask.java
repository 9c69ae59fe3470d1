/*
 * A Runnable that does one of two jobs for a DownloadProgressFragment, picked by taskType. Type 0
 * sets up the list: it builds an adapter over fragment.downloads, wires it into the RecyclerView,
 * and calls updateEmptyState(300). It then starts one loader task per download on a new thread
 * pool and sets the adapter's pendingData to a refresh listener. Any other type only calls
 * updateEmptyState(200). Type 0 configures views, so it belongs on the UI thread.
 */
package app.downloads;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import androidx.recyclerview.widget.DefaultItemAnimator;
import app.ui.OnboardingProgressAdapter;
import models.ActiveDownloadItem;
import loader.DownloadItemLoadTask;

public final class ActiveDownloadsLoadTask implements Runnable {

    public final int taskType;
    public final DownloadProgressFragment fragment;

    public ActiveDownloadsLoadTask(DownloadProgressFragment instance, int tType) {
        taskType = tType;
        fragment = instance;
    }

    @Override
    public void run() {
        // In case 0, holder is simply the same fragment.
        DownloadProgressFragment holder = null;
        switch (taskType) {
            case 0:
                holder = fragment;
                {
                    OnboardingProgressAdapter adapter = new OnboardingProgressAdapter(fragment.requireActivity(), fragment.downloads);
                    fragment.adapter = adapter;
                    RecyclerView recyclerView = fragment.recyclerView;
                    recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(fragment.adapter);
                }
                holder.updateEmptyState(300);
                {
                    {
                        // The pool has one thread per download, so 4 downloads get 4 threads and
                        // all loaders run at once. newFixedThreadPool rejects a size of zero, so
                        // this step needs a non-empty list.
                        fragment.executor = Executors.newFixedThreadPool(fragment.downloads.size());
                        for (ActiveDownloadItem item : (ArrayList<ActiveDownloadItem>) fragment.downloads) {
                            FragmentActivity activity = fragment.requireActivity();
                            // Each loader gets the activity, its own item and the fragment.
                            DownloadItemLoadTask future = new DownloadItemLoadTask(activity, item, fragment);

                            // fragment.future is overwritten on each pass. After the loop it holds
                            // only the last submitted task, for example the fourth of four.
                            fragment.future = fragment.executor.submit(future);

                        }
                    }
                }
                // Set only after the loaders are submitted; the listener's onRefresh reloads the
                // downloads through the fragment.
                fragment.adapter.pendingData = new ActiveRefreshListener(fragment);
                break;
            default:
                fragment.updateEmptyState(200);
                break;
        }
    }

}
