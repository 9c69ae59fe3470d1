package app.listeners;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;

import app.web.ActivityHolder;

/**
 * Posted work for the web screen. An action of 0 ends the loading state; any other value shows a
 * generic error toast. holder.activity must be a WebActivity.
 */
public final class WebActivityRunnable implements Runnable {
    public final ActivityHolder holder;
    public final int action;

    public WebActivityRunnable(ActivityHolder websiteActivityActivityHolder2, int action) {
        this.action = action;
        this.holder = websiteActivityActivityHolder2;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                WebActivity webActivity = (WebActivity) holder.activity;
                // The progress bar is hidden (8 is GONE) and the button goes back to the refresh
                // icon. The tag is set along with the icon so the two stay in step.
                webActivity.progressIndicator.setVisibility(8);
                ((AppCompatImageView) webActivity.binding.actionIcon).setImageResource(R.drawable.ic_refresh);
                ((AppCompatImageView) webActivity.binding.actionIcon).setTag("refresh");
                ((AppCompatEditText) webActivity.binding.searchInput).setText(webActivity.webUrl);
                return;
            default:
                Context context = (WebActivity) holder.activity;
                Toast.makeText(context, context.getString(R.string.something_went_wrong), 0).show();
                return;
        }
    }
}
