/*
 * Runs WebActivity's download sheet against a JDK HttpServer on loopback. Paths ending in .mp4 get
 * 2048 zero bytes as video/mp4, and any other path gets an HTML page with title, image and video
 * meta tags. Each test gets a fresh server and activity, and the server is stopped afterwards.
 * Work done on background threads reaches the screen only when the main looper is idled, so
 * waitFor polls in real time while idling.
 */
package com.selvivio.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.web.VideoFinder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvivio.downloader.Activities.DownloadsActivity;
import com.selvivio.downloader.Activities.WebActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.background.TaskRunner;
import app.listeners.WebMenuItemClickListener;
import app.storage.DownloadIdStore;
import models.DownloadItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The web screen's download path against a page and a video served on loopback. */
@RunWith(RobolectricTestRunner.class)
public class WebDownloadTest {
    private HttpServer server;
    private String base;
    private WebActivity web;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read after start to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean video = exchange.getRequestURI().getPath().endsWith(".mp4");
            // The HTML reads base when a request is served, which is after setUp has set it.
            byte[] body = video ? new byte[2048] : ("<html><head><meta name=\"twitter:title\" content=\"Cat video\">"
                    + "<meta property=\"og:image\" content=\"" + base + "/cat.png\">"
                    + "<meta property=\"og:video:url\" content=\"" + base + "/cat.mp4\"></head></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", video ? "video/mp4" : "text/html");
            // Content-Length is set by hand so that a HEAD reply also reports the size. For HEAD,
            // -1 tells sendResponseHeaders there is no body, and nothing is written.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            boolean head = exchange.getRequestMethod().equals("HEAD");
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            if (!head) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Built without an intent, so no "webUrl" extra is present.
        web = Robolectric.buildActivity(WebActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 turns of 25 ms, about five seconds of real time, idling the main looper each
        // turn so that results posted from worker threads run; the final assert fails if the
        // condition never became true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void see(String url) {
        // The one second of looper time lets the delayed handling of the URL run.
        WebActivity.openUrlDelayed(web, url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int fabColor() {
        // Highlighted and plain states are told apart by the default color of the button's
        // background tint.
        return ((FloatingActionButton) web.binding.downloadFab).getBackgroundTintList().getDefaultColor();
    }

    /** Sees the video, opens the sheet and waits until its qualities show. */
    private void openSheet() throws Exception {
        see(base + "/clip.mp4");
        web.binding.downloadFab.performClick();
        // The sheet is ready when the grid has an adapter and the title has text; both are filled
        // by background work.
        waitFor(() -> web.gridView.getAdapter() != null && web.titleText.length() > 0);
    }

    @Test
    public void onlyVideoUrlsHighlightTheDownloadButton() {
        // A .mp4 path with a query counts as a video: it is kept whole in videoUrl and highlights
        // the button. A .css URL clears videoUrl and turns the button gray, and an .m3u8 playlist
        // is not taken.
        see(base + "/clip.mp4?token=1");
        assertEquals(base + "/clip.mp4?token=1", web.videoUrl);
        assertEquals(web.getColor(R.color.floating_bg), fabColor());
        see(base + "/style.css");
        assertNull(web.videoUrl);
        assertEquals(web.getColor(R.color.gray), fabColor());
        see(base + "/live/index.m3u8");
        assertNull("a playlist is not a video", web.videoUrl);
        see(base + "/movie.WEBM");
        // After videoUrl is cleared by hand, seeing the same URL again leaves it null, so a repeat
        // of the last URL is skipped.
        web.videoUrl = null;
        see(base + "/movie.WEBM");
        assertNull("a repeated URL changes nothing", web.videoUrl);
    }

    @Test
    public void withoutVideoTheButtonShowsTheNoResourceDialog() {
        // With no video seen, the button opens the no-resource dialog; its OK button closes it,
        // and the bottom sheet never shows.
        web.binding.downloadFab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.noResourceDialog.isShowing());
        web.noResourceDialog.findViewById(R.id.btnOk).performClick();
        assertFalse(web.noResourceDialog.isShowing());
        assertFalse(web.bottomDialog.isShowing());
    }

    @Test
    public void sheetShowsTheFileAndItsQualities() throws Exception {
        String clip = base + "/clip.mp4";
        // The shadow retriever returns the registered duration for this source: 83000 ms is 83 s,
        // shown as 01:23.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip, new HashMap<>()), MediaMetadataRetriever.METADATA_KEY_DURATION, "83000");
        see(clip);
        web.binding.downloadFab.performClick();
        // The sheet shows at once with the search view visible and the container hidden until
        // background work fills it.
        assertTrue(web.bottomDialog.isShowing());
        assertEquals(View.VISIBLE, web.searchView.getVisibility());
        assertEquals(View.GONE, web.searchContainer.getVisibility());
        assertNotNull(web.moreIcon.getDrawable());
        waitFor(() -> web.gridView.getAdapter() != null && web.titleText.length() > 0);
        assertEquals("clip.mp4", web.titleText.getText().toString());
        assertEquals("01:23", web.subtitleText.getText().toString());
        assertEquals(View.VISIBLE, web.searchContainer.getVisibility());
        DownloadItem item = (DownloadItem) web.gridView.getAdapter().getItem(0);
        // The first entry's size comes from the 2048-byte Content-Length: 2048 / 1024 = 2.00 KB.
        assertEquals("MP4", item.quality);
        assertEquals("2.00 KB", item.size);
        assertEquals(clip, item.url);
        // -1 means no quality is chosen; clicking grid item 0 selects index 0.
        assertEquals(-1, web.selectedIndex);
        web.gridView.performItemClick(null, 0, 0);
        assertEquals(0, web.selectedIndex);
    }

    @Test
    public void pageMetaTagsGiveTitleAndThumbnail() throws Exception {
        openSheet();
        // fetchMeta takes the title from the page's twitter:title tag, and the subtitle shows N/A.
        // After the server stops, the same fetch ends in the error toast.
        VideoFinder.fetchMeta(web, new WebMenuItemClickListener(web), base + "/watch");
        waitFor(() -> web.titleText.getText().toString().equals("Cat video"));
        assertEquals("N/A", web.subtitleText.getText().toString());
        server.stop(0);
        VideoFinder.fetchMeta(web, new WebMenuItemClickListener(web), base + "/watch");
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void renameSetsOnlyANonEmptyTitle() throws Exception {
        openSheet();
        // The rename dialog is prefilled with the current title. The second pass still shows
        // clip.mp4, so an empty entry changes nothing; "My clip" then becomes the title.
        for (String typed : new String[]{"", "My clip"}) {
            web.counterText.performClick();
            AlertDialog dialog = (AlertDialog) web.firstDialog;
            assertEquals("clip.mp4", ((TextView) dialog.findViewById(R.id.rename)).getText().toString());
            ((TextView) dialog.findViewById(R.id.rename)).setText(typed);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("My clip", web.titleText.getText().toString());
    }

    @Test
    public void downloadQueuesTheChosenQualityOverWifiOnly() throws Exception {
        // WIFI_ONLY is on, and id 7 is already in the stored "DownloadIdList".
        web.getSharedPreferences("SharedPreferences", 0).edit().putBoolean("WIFI_ONLY", true).putString("DownloadIdList", "[7]").apply();
        DownloadManager manager = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric numbers downloads from 0, a real DownloadManager from 1: take id 0 first.
        manager.enqueue(new DownloadManager.Request(android.net.Uri.parse(base + "/other.mp4")));
        openSheet();
        web.gridView.performItemClick(null, 0, 0);
        web.firstButton.performClick();
        // Waiting on an empty task on the same executor, then idling the main looper, gives the
        // enqueue started by the button time to finish and post back.
        web.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList ids = new DownloadIdStore(web).load();
        // The new id 1 is appended after the existing 7, and the ids are Longs.
        assertEquals(java.util.Arrays.asList(7L, 1L), ids);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(1));
        assertEquals(base + "/clip.mp4", request.getUri().toString());
        assertEquals(DownloadManager.Request.NETWORK_WIFI, request.getAllowedNetworkTypes());
        // The file is saved under "Video Downloader", named after the title with "_vd.mp4" added.
        assertTrue(request.getDestination().getPath().endsWith("Video Downloader/clip.mp4_vd.mp4"));
        assertFalse(web.bottomDialog.isShowing());
        // The snackbar's DOWNLOADS action opens DownloadsActivity.
        TextView action = web.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("DOWNLOADS", action.getText().toString());
        action.performClick();
        assertEquals(DownloadsActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadRefusesWithoutQualityTitleOrUrl() throws Exception {
        openSheet();
        // The checks run in order: no quality chosen, then a null URL, then an empty title. None
        // of them queues a request.
        web.firstButton.performClick();
        assertEquals("Please select a video quality", ShadowToast.getTextOfLatestToast());
        web.gridView.performItemClick(null, 0, 0);
        ((DownloadItem) web.bookmarkList.get(0)).url = null;
        web.firstButton.performClick();
        assertEquals("This video quality is not available", ShadowToast.getTextOfLatestToast());
        web.titleText.setText("");
        web.firstButton.performClick();
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void aFailingRequestSaysSo() {
        // A path with no scheme or host makes the start fail: a toast reports it, and no id list
        // is stored, so load returns null.
        new TaskRunner(web, 16, new String[]{"/x.mp4", "x"}).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Failed to start download", ShadowToast.getTextOfLatestToast());
        assertNull(new DownloadIdStore(web).load());
    }
}
