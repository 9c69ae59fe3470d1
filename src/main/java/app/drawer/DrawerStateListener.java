package app.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.selvivio.downloader.Activities.WebActivity;

/** Shows the stored bookmarks each time the web screen's drawer opens. */
public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final WebActivity activity;

    public DrawerStateListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.showBookmarks();
    }
}
