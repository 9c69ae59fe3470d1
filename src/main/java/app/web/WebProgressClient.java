package app.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selvivio.downloader.Activities.WebActivity;

/** The web screen's WebChromeClient: the page's load progress goes into the progress bar. */
public final class WebProgressClient extends WebChromeClient {
    public final WebActivity activity;

    public WebProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressIndicator.setProgress(newProgress);
    }
}
