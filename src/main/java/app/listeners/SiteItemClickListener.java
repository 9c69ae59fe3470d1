/*
 * Handles item taps in two kinds of list, chosen by action. With 0 the activity must be the home
 * screen, and the tapped position picks an icon whose drawable id decides which site opens. With
 * any other value the activity must be the web screen, and the tap only records the selected
 * position.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;

public final class SiteItemClickListener implements AdapterView.OnItemClickListener {
    public final AppCompatActivity activity;
    public final int action;

    public SiteItemClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int action = this.action;
        AppCompatActivity activity = this.activity;
        String url = null;
        switch (action) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) activity;
                // The position indexes serviceIcons, so it must be below that array's length. For
                // example, an icon equal to R.drawable.ic_vimeo opens the Vimeo watch page, while
                // an icon outside the four known ones returns with no page opened.
                int icon = homeActivity.serviceIcons[position];
                if (icon == R.drawable.ic_facebook) {
                    url = "https://m.facebook.com/watch";
                } else if (icon == R.drawable.ic_instagram) {
                    url = "https://www.instagram.com/";
                } else if (icon == R.drawable.ic_vimeo) {
                    url = "https://vimeo.com/watch";
                } else if (icon == R.drawable.ic_dailymotion) {
                    url = "https://www.dailymotion.com/video";
                } else {
                    return;
                }
                homeActivity.openWebPage(url);
                return;
            default:
                WebActivity webActivity = (WebActivity) activity;
                    // selectedIndex is left unchanged while bookmarkList is null.
                    if (webActivity.bookmarkList != null) {
                        webActivity.selectedIndex = position;
                    }
                    return;
        }
    }
}
