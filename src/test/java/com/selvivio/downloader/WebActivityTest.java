/*
 * Drives WebActivity under Robolectric through intents, its WebViewClient and WebChromeClient
 * callbacks, toolbar clicks, the popup-menu listener, the bookmarks drawer and the back
 * dispatcher. Results are read from the shadow WebView, toasts, dialogs and a fresh
 * DownloadIdStore. The helpers open the screen with a URL, read the last loaded URL and advance
 * main-looper time so posted and animated work finishes. Bookmarks written through a new
 * DownloadIdStore are what the activity later shows, and the tests rely on that.
 */
package com.selvivio.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selvivio.downloader.Activities.HistoryActivity;
import com.selvivio.downloader.Activities.WebActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.WebMenuItemClickListener;
import app.storage.DownloadIdStore;
import app.models.HistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The web screen: opening, loading state, history, toolbar, menu, bookmarks drawer and back. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * The URL goes in as the "webUrl" extra, and setup() runs create, start and resume, so the
     * load made during startup is already recorded when this returns.
     */
    private static WebActivity open(String url) {
        return Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("webUrl", url)).setup().get();
    }

    /**
     * Returns the last URL handed to the shadow WebView, or null when nothing was loaded, as with
     * the restored instance below.
     */
    private static String loaded(WebActivity a) {
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    /**
     * Advances the main looper clock by two seconds, so delayed posts due within that span run,
     * not only those due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the drawer's slide to its end, as frames would. */
    private static void settle(WebActivity a) {
        // Forty steps of 50 ms give two seconds of looper time, and computeScroll moves the
        // drawer's scroller one step each time, as drawn frames would.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            a.drawerLayout.computeScroll();
        }
    }

    /**
     * The popup is never shown: it is built from the web menu resource only to get MenuItem
     * objects with the right ids, and the chosen item goes straight to the listener.
     */
    private static void menu(WebActivity a, int id) {
        PopupMenu popup = new PopupMenu(a, a.binding.moreButton);
        popup.inflate(R.menu.popup_menu_web);
        new WebMenuItemClickListener(a).onMenuItemClick(popup.getMenu().findItem(id));
    }

    /** A request of the page itself (the main frame) or of one of its parts. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Every method called on the proxy returns the boxed mainFrame value, so isForMainFrame
        // answers with it.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void opensTheExtraOrSharedTextAndRestoresSavedState() {
        assertEquals("https://example.com", loaded(open("example.com")));
        assertEquals("http://example.com/a", loaded(open("http://example.com/a")));
        // Shared plain text that is not a URL becomes a Google search, with the text
        // percent-encoded so the space becomes %20.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "cat videos");
        WebActivity shared = Robolectric.buildActivity(WebActivity.class, share).setup().get();
        assertEquals("https://www.google.com/search?q=cat%20videos", loaded(shared));
        // Passing a non-null Bundle to setup makes creation see saved state, and then nothing is
        // loaded even though the extra is present.
        WebActivity restored = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("webUrl", "example.com"))
                .setup(new Bundle()).get();
        assertNull(loaded(restored));
        // A null URL is refused with a toast instead of a load.
        restored.loadUrl(null);
        assertEquals("Unable to open the url", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingStateFollowsThePageAndRecordsHistory() {
        WebActivity a = open("example.com");
        WebView web = a.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calling the client callbacks directly stands in for a real page load: onPageStarted
        // shows the progress bar, switches the action icon to stop and puts the URL in the search
        // box.
        client.onPageStarted(web, "https://example.com/", null);
        assertEquals(View.VISIBLE, a.progressIndicator.getVisibility());
        assertEquals("stopLoad", a.binding.actionIcon.getTag());
        assertEquals("https://example.com/", a.binding.searchInput.getText().toString());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, a.progressIndicator.getProgress());
        // Two finishes record two history entries with the newest first, and webUrl follows the
        // last finished URL.
        client.onPageFinished(web, "https://example.com/");
        client.onPageFinished(web, "https://example.org/");
        assertEquals(View.GONE, a.progressIndicator.getVisibility());
        assertEquals("refresh", a.binding.actionIcon.getTag());
        assertEquals("https://example.org/", a.webUrl);
        ArrayList history = new DownloadIdStore(a).getHistory();
        assertEquals(2, history.size());
        assertEquals("https://example.org/", ((HistoryItem) history.get(0)).url);
        // An error for a part of the page shows no toast; only a main-frame error does.
        client.onReceivedError(web, request(false), null);
        assertNull(ShadowToast.getTextOfLatestToast());
        client.onReceivedError(web, request(true), null);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarIconsSearchBoxAndHome() {
        WebActivity a = open("example.com");
        // With no page loading the action icon reloads; after onPageStarted the same icon stops
        // the load, turns back to refresh and hides the bar.
        a.binding.actionIcon.performClick();
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        shadowOf(a.webView).getWebViewClient().onPageStarted(a.webView, "https://example.com/", null);
        a.binding.actionIcon.performClick();
        assertEquals("refresh", a.binding.actionIcon.getTag());
        assertEquals(View.GONE, a.progressIndicator.getVisibility());
        // Clicking the search box turns the action icon into clearAll and puts the cursor at the
        // end of the text, so the next icon click empties the box.
        a.binding.searchInput.performClick();
        assertEquals("clearAll", a.binding.actionIcon.getTag());
        assertEquals(a.binding.searchInput.getText().length(), a.binding.searchInput.getSelectionStart());
        a.binding.actionIcon.performClick();
        assertEquals("", a.binding.searchInput.getText().toString());
        a.binding.searchInput.setText("example.net");
        // The IME search action loads the typed text with the same https prefixing as the extra.
        a.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://example.net", loaded(a));
        a.binding.homeButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void moreIconShowsThePopupMenu() {
        WebActivity a = open("example.com");
        // The real popup is shown from the more button; the idle lets it post its show. Its list
        // has 11 rows, and row 0 gives the same "Can't go forward!!" toast as the forward item
        // when there is no forward history.
        a.binding.moreButton.performClick();
        idle();
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = (ListView) popup.getContentView();
        assertEquals(11, items.getAdapter().getCount());
        shadowOf(items).performItemClick(0);
        assertEquals("Can't go forward!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuItems() {
        WebActivity a = open("example.com");
        menu(a, R.id.nav_forward);
        assertEquals("Can't go forward!!", ShadowToast.getTextOfLatestToast());
        menu(a, R.id.nav_history);
        assertEquals(HistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With webUrl null the add fails with a toast; with a URL set, the bookmark is saved and
        // can be read back through a new DownloadIdStore.
        a.webUrl = null;
        menu(a, R.id.nav_add_bookmark);
        assertEquals("Failed to add bookmarks", ShadowToast.getTextOfLatestToast());
        a.webUrl = "https://example.com";
        menu(a, R.id.nav_add_bookmark);
        assertEquals("Bookmark Added", ShadowToast.getTextOfLatestToast());
        assertEquals("https://example.com", ((HistoryItem) new DownloadIdStore(a).loadBookmarks().get(0)).url);
        menu(a, R.id.nav_copy_link);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Share starts a chooser whose wrapped intent, under EXTRA_INTENT, carries the URL as
        // EXTRA_TEXT.
        menu(a, R.id.nav_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("https://example.com", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The bookmarks item opens the end drawer with a slide, so settle must run the slide
        // before isDrawerOpen is true; the list holds the one bookmark added above.
        menu(a, R.id.nav_bookmarks);
        settle(a);
        assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.END));
        assertEquals(1, a.binding.bookmarksRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void bookmarksDrawerOpensRemovesAndEdits() {
        WebActivity a = open("example.com");
        // Bookmarks are written before the drawer opens; opening without animation and then idling
        // lets the drawer fill its list from the store.
        new DownloadIdStore(a).saveBookmarks(new ArrayList(Arrays.asList(
                new HistoryItem("One", "https://one.example"), new HistoryItem("Two", "https://two.example"))));
        a.drawerLayout.openDrawer(GravityCompat.END, false);
        idle();
        RecyclerView list = a.binding.bookmarksRecyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // A long press opens an options dialog. In these tests, row 4 opens the edit dialog and
        // row 3 removes the bookmark.
        list.getChildAt(0).performLongClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(options.getListView()).performItemClick(4);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputEditText) edit.findViewById(R.id.web_page_title)).setText("");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Failed to save bookmark", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).performLongClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(4);
        edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputEditText) edit.findViewById(R.id.web_page_title)).setText("Uno");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Bookmark saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Uno", ((HistoryItem) new DownloadIdStore(a).loadBookmarks().get(0)).title);
        // A one-element array lets the anonymous observer raise a count that the test reads after
        // the loop.
        int[] removed = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                removed[0] += count;
            }
        });
        // Each pass idles first so the list lays out again before its first child is long-pressed;
        // two removals empty the two-item store.
        for (int i = 0; i < 2; i++) {
            idle();
            a.binding.bookmarksRecyclerView.getChildAt(0).performLongClick();
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
            assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, new DownloadIdStore(a).loadBookmarks().size());
        assertEquals("each delete tells the list of one removed row", 2, removed[0]);
        // After the last removal the empty text shows and the list is hidden.
        assertEquals(View.VISIBLE, a.binding.emptyBookmarksText.getVisibility());
        assertEquals(View.GONE, a.binding.bookmarksRecyclerView.getVisibility());
    }

    @Test
    public void tappingABookmarkOpensItAndClosesTheDrawer() {
        WebActivity a = open("example.com");
        new DownloadIdStore(a).saveBookmarks(new ArrayList(Arrays.asList(new HistoryItem("One", "https://one.example"))));
        a.drawerLayout.openDrawer(GravityCompat.END, false);
        idle();
        // Tapping a row loads its URL and closes the drawer, and settle runs the closing slide.
        a.binding.bookmarksRecyclerView.getChildAt(0).performClick();
        settle(a);
        assertEquals("https://one.example", loaded(a));
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.END));
    }

    @Test
    public void noBookmarksShowsTheEmptyText() {
        WebActivity a = open("example.com");
        a.drawerLayout.openDrawer(GravityCompat.END, false);
        // With an empty store, opening the drawer without animation is enough to switch to the
        // empty text; no idle is needed.
        assertEquals(View.VISIBLE, a.binding.emptyBookmarksText.getVisibility());
        assertEquals(View.GONE, a.binding.bookmarksRecyclerView.getVisibility());
    }

    @Test
    public void backClosesDrawerThenGoesBackThenLeaves() {
        WebActivity a = open("example.com");
        // Setup already leaves an interstitial ad object in place.
        assertTrue(a.webInterstitial.ad != null);
        a.drawerLayout.openDrawer(GravityCompat.END, false);
        // Back works in order: an open drawer closes first; then, if the WebView has history, it
        // goes back and the activity stays; with no history, the activity finishes.
        a.getOnBackPressedDispatcher().onBackPressed();
        settle(a);
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.END));
        shadowOf(a.webView).setCanGoBack(true);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(a.webView).setCanGoBack(false);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }
}
