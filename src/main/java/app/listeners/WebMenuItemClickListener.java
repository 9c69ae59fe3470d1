/*
 * Handles the web screen's overflow menu and offers two helpers that hand work to the UI thread.
 * onMenuItemClick checks the item id against each known entry in turn. Navigation items start
 * other screens, sometimes followed by an interstitial, while the bookmark, copy and share items
 * act on the current webView and webUrl. Every path returns true, so the popup treats any tap,
 * even one with an unknown id, as handled.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.drawerlayout.widget.DrawerLayout;

import app.background.TaskRunner;
import metadata.VideoMeta;
import com.google.gson.Gson;
import app.models.HistoryItem;
import app.share.ShareUtils;
import app.storage.DownloadIdStore;
import app.ui.QualityAdapter;
import app.utils.ClipboardUtils;
import com.selvivio.downloader.Activities.DownloadsActivity;
import com.selvivio.downloader.Activities.FeedbackActivity;
import com.selvivio.downloader.Activities.HistoryActivity;
import com.selvivio.downloader.Activities.OnboardScreen;
import com.selvivio.downloader.Activities.SettingsActivity;
import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;

import java.util.ArrayList;
import java.util.Random;
import androidx.core.view.GravityCompat;

public final class WebMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final WebActivity activity;

    public WebMenuItemClickListener(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Wraps meta in a TaskRunner with code 17 and queues it through runOnUiThread, so it may be
     * called from any thread.
     */
    public final void showStatusOnUi(VideoMeta meta) {
        WebActivity webActivity = this.activity;
        webActivity.getClass();
        webActivity.runOnUiThread(new TaskRunner(webActivity, 17, meta));
    }

    /**
     * Builds a QualityAdapter bound to the activity and the given list, then hands the list and
     * adapter to a ShowQualitiesTask with code 7, run on the UI thread.
     */
    public final void showBookmarksOnUi(ArrayList arrayList) {
        WebActivity webActivity = this.activity;
        webActivity.getClass();
        QualityAdapter adapter = new QualityAdapter();
        adapter.context = webActivity;
        adapter.qualities = arrayList;
        webActivity.runOnUiThread(new ShowQualitiesTask(webActivity, arrayList, adapter, 7));
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        WebActivity webActivity = this.activity;
        webActivity.getClass();
        if (menuItem.getItemId() == R.id.nav_forward) {
            WebView webView = webActivity.webView;
            // Goes forward only when a webView exists and has forward history. The toast shows
            // only for an existing webView with no forward history, and a null webView does
            // nothing.
            if (webView == null || !webView.canGoForward()) {
                WebView currentWebView = webActivity.webView;
                if (currentWebView != null && !currentWebView.canGoForward()) {
                    Toast.makeText(webActivity, "Can't go forward!!", 0).show();
                }
            } else {
                webActivity.webView.goForward();
            }
            return true;
        }
        if (menuItem.getItemId() == R.id.nav_history) {
            webActivity.startActivity(new Intent(webActivity, HistoryActivity.class));
            // History and downloads always ask for an interstitial after starting their screen;
            // settings does so only when Random.nextBoolean is true, about half the time.
            webActivity.showWebInterstitial();
            return true;
        }
        if (menuItem.getItemId() == R.id.nav_downloads) {
            webActivity.startActivity(new Intent(webActivity, DownloadsActivity.class));
            webActivity.showWebInterstitial();
            return true;
        }
        if (menuItem.getItemId() == R.id.nav_settings) {
            webActivity.startActivity(new Intent(webActivity, SettingsActivity.class));
            if (new Random().nextBoolean()) {
                webActivity.showWebInterstitial();
            }
            return true;
        }
        if (menuItem.getItemId() == R.id.nav_bookmarks) {
            // An end drawer that is already open is left as it is.
            if (webActivity.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                return true;
            }
            DrawerLayout drawerLayout = webActivity.drawerLayout;
            drawerLayout.openDrawer(GravityCompat.END);
        } else if (menuItem.getItemId() == R.id.nav_add_bookmark) {
            String str = "Failed to add bookmarks";
            // A bookmark needs both a webView and a known webUrl, with the title taken from the
            // webView; without both, only the failure toast shows.
            if (webActivity.webView != null && webActivity.webUrl != null) {
                String title = webActivity.webView.getTitle();
                String pageUrl = webActivity.webUrl;
                // The new HistoryItem is appended to the stored list with no duplicate check, so
                // adding the same page twice stores two entries.
                ArrayList bookmarks = new DownloadIdStore(webActivity).loadBookmarks();
                if (bookmarks != null) {
                    bookmarks.add(new HistoryItem(title, pageUrl));
                } else {
                    // When the first load gives null, a second load is made. A non-null result
                    // then ends the tap with nothing saved and no toast; otherwise a new one-item
                    // list is started.
                    if (new DownloadIdStore(webActivity).loadBookmarks() != null) {
                        return true;
                    }
                    bookmarks = new ArrayList();
                    bookmarks.add(new HistoryItem(title, pageUrl));
                }
                // The whole list is written as JSON under BOOKMARKS, the key the edit and remove
                // paths also use.
                SharedPreferences.Editor edit = webActivity.getSharedPreferences("SharedPreferences", 0).edit();
                edit.putString("BOOKMARKS", new Gson().toJson(bookmarks));
                edit.apply();
                str = "Bookmark Added";
            }
            Toast.makeText(webActivity, str, 0).show();
        } else {
            if (menuItem.getItemId() == R.id.nav_copy_link) {
                if (webActivity.webView != null) {
                    String url = webActivity.webUrl;
                    if (url != null) {
                        try {
                            // A true copy result returns after the success toast and a false one
                            // returns silently; only a thrown exception or a missing webView or
                            // URL falls through to the failure toast.
                            if (ClipboardUtils.copyToClipboard(webActivity, url)) {
                                Toast.makeText(webActivity, "Copied to clipboard", 0).show();
                            }
                            return true;
                        } catch (Exception unused) {
                        }
                    }
                }
                Toast.makeText(webActivity, "Failed to copy", 0).show();
                return true;
            }
            if (menuItem.getItemId() == R.id.nav_share) {
                // Share does nothing, without a message, when the webView or URL is missing.
                if (webActivity.webView == null) {
                    return true;
                }
                String url = webActivity.webUrl;
                if (url == null) {
                    return true;
                }
                ShareUtils.shareText(webActivity, url);
                return true;
            }
            if (menuItem.getItemId() == R.id.nav_help) {
                webActivity.startActivity(new Intent(webActivity, OnboardScreen.class));
                return true;
            }
            if (menuItem.getItemId() == R.id.nav_feedback) {
                webActivity.startActivity(new Intent(webActivity, FeedbackActivity.class));
                return true;
            }
            if (menuItem.getItemId() == R.id.nav_share_app) {
                // Shares the tag line and store link strings, separated by a blank line.
                ShareUtils.shareText(webActivity, webActivity.getString(R.string.tag_line) + "\n\n" + webActivity.getString(R.string.play_store_link));
            }
        }
        return true;
    }
}
