package app.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;

import java.util.ArrayList;

import app.background.TaskRunner;
import app.listeners.WebActivityRunnable;
import app.storage.DownloadIdStore;
import app.models.HistoryItem;

/**
 * The web screen's WebViewClient: shows the loading state, records each finished page at the
 * front of the stored history and hands every loaded resource to the video check.
 */
public final class WebPageClient extends WebViewClient {
    public final int kind;
    public final WebActivity activity;

    public WebPageClient(int kind, WebActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressIndicator.setVisibility(View.VISIBLE);
        activity.binding.actionIcon.setImageResource(R.drawable.ic_close);
        activity.binding.actionIcon.setTag("stopLoad");
        activity.binding.searchInput.setText(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.runOnUiThread(new TaskRunner(this, 18, url));
        DownloadIdStore store = new DownloadIdStore(activity);
        ArrayList history = store.getHistory();
        if (history == null) {
            history = new ArrayList();
        }
        history.add(0, new HistoryItem(view.getTitle(), url));
        store.saveHistory(history);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        WebActivity.openUrlDelayed(activity, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A failing script or image of a loaded page is not an error of the page.
        if (request.isForMainFrame()) {
            activity.runOnUiThread(new WebActivityRunnable(this, 1));
        }
    }
}
