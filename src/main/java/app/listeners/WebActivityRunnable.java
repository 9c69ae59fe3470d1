package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;

import app.web.WebPageClient;
import android.view.View;

/**
 * Posted work for the web screen. An action of 0 ends the loading state; any other value shows a
 * generic error toast. pageClient.activity must be a WebActivity.
 */
public final class WebActivityRunnable implements Runnable {
    public final WebPageClient pageClient;
    public final int action;

    public WebActivityRunnable(WebPageClient pageClient, int action) {
        this.action = action;
        this.pageClient = pageClient;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                WebActivity webActivity = pageClient.activity;
                // The progress bar is hidden and the button goes back to the refresh
                // icon. The tag is set along with the icon so the two stay in step.
                webActivity.progressIndicator.setVisibility(View.GONE);
                webActivity.binding.actionIcon.setImageResource(R.drawable.ic_refresh);
                webActivity.binding.actionIcon.setTag("refresh");
                webActivity.binding.searchInput.setText(webActivity.webUrl);
                return;
            default:
                Context context = pageClient.activity;
                Toast.makeText(context, context.getString(R.string.something_went_wrong), 0).show();
                return;
        }
    }
}
