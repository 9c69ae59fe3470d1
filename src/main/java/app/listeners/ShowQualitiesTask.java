package app.listeners;

import android.view.View;

import com.selvivio.downloader.Activities.WebActivity;

import java.util.ArrayList;

import app.ui.QualityAdapter;

/** Kind 7 (the only one used): shows the video's qualities in the download sheet's grid, run on the UI thread. */
public final class ShowQualitiesTask implements Runnable {
    public final WebActivity activity;
    public final ArrayList qualities;
    public final QualityAdapter adapter;

    public ShowQualitiesTask(WebActivity activity, ArrayList qualities, QualityAdapter adapter, int kind) {
        this.activity = activity;
        this.qualities = qualities;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The list the download reads the chosen quality from; the sheet leaves its loading state.
        activity.bookmarkList = qualities;
        activity.gridView.setAdapter(adapter);
        activity.searchView.setVisibility(View.GONE);
        activity.searchContainer.setVisibility(View.VISIBLE);
    }
}
