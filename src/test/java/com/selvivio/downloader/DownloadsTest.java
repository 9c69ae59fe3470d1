/*
 * Exercises the downloads screen under Robolectric: each test enqueues requests with the shadowed
 * DownloadManager, edits their status and byte counts through the shadow request, saves chosen ids
 * with DownloadIdStore, then opens DownloadsActivity and checks the in-progress fragment's rows,
 * toasts, dialogs and the ids left in the store. Data must be set up before open, because the
 * fragment reads the stored ids when it loads. Changes made after open only show up through a row
 * loader's poll, a complete broadcast or a swipe. Row loaders run on their own threads and post
 * back to the paused main looper, so waitFor alternates sleeping with draining that looper. The
 * controller field is filled by open and torn down by leave.
 */
package com.selvivio.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.selvivio.downloader.Activities.DownloadsActivity;
import com.selvivio.downloader.Activities.OnboardScreen;
import com.selvivio.downloader.Activities.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.background.DownloadReceiver;
import app.downloads.DownloadProgressFragment;
import app.storage.DownloadIdStore;
import app.utils.ClipboardUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Application context shared by the download manager, the id store and the string lookups in
     * the assertions.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric shadows this service, so enqueue records each request in memory where setStatus
     * can rewrite what later queries report.
     */
    private final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    /**
     * Stays null in a test that never calls open; leave checks for that.
     */
    private ActivityController<DownloadsActivity> controller;

    /**
     * The name is used both as the URI path and the title, and the title is what the rows show;
     * the id returned by enqueue is the key for setStatus and storeIds.
     */
    private long download(String title, int status, long done, long total) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://v.example/" + title)).setTitle(title);
        long id = manager.enqueue(request);
        setStatus(id, status, done, total);
        return id;
    }

    private void setStatus(long id, int status, long done, long total) {
        // The inner shadowOf reaches the shadow manager to look up the recorded Request; the outer
        // one gives that request's shadow, whose setters change the columns the app will query.
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest shadow = shadowOf(shadowOf(manager).getRequest(id));
        shadow.setStatus(status);
        // Total may be -1, meaning unknown: the paused download of 5 bytes of -1 is shown as "( 0%
        // )" in the listing test.
        shadow.setBytesSoFar(done);
        shadow.setTotalSize(total);
    }

    private void storeIds(Long... ids) {
        // saveIds needs an ArrayList, so the varargs are wrapped; the order given is the order
        // stored, and each call replaces the whole saved list.
        new DownloadIdStore(app).saveIds(new ArrayList<>(Arrays.asList(ids)));
    }

    private DownloadProgressFragment open() {
        // setup drives the activity to resumed, and idle then runs the work it posted, so the list
        // has loaded before the fragment is looked up.
        controller = Robolectric.buildActivity(DownloadsActivity.class).setup();
        idle();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadProgressFragment) return (DownloadProgressFragment) f;
        }
        // Fails the test when no DownloadProgressFragment is attached after setup.
        throw new AssertionError("no in-progress tab");
    }

    /** Stops the row loaders of the open screen, so that none of them polls in a later test. */
    @After
    public void leave() {
        // The isDestroyed check covers tests that already destroyed the activity themselves.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including broadcast deliveries and posts made
        // by loader threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the row loaders poll (they run on their own threads) until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Five seconds in all: each round sleeps 50 ms, so the condition is checked roughly 100
        // times before assertTrue fails with "timed out".
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            // Without idling, updates that the loader threads posted to the main looper would
            // never run and the condition could not change.
            idle();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(DownloadProgressFragment f, int position) {
        RecyclerView list = f.recyclerView;
        // Measuring and laying out the list binds view holders for the visible positions;
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string; used on the decor view
     * to find snackbar text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static boolean empty(DownloadProgressFragment f) {
        // The empty state needs both halves: the no-item text shown and the list gone.
        return f.noItemText.getVisibility() == View.VISIBLE && f.recyclerView.getVisibility() == View.GONE;
    }

    @Test
    public void menuOpensHelpAndSettingsAndTwoTabsShow() {
        open();
        DownloadsActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.downloads_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("In progress", tabs.getTabAt(0).getText().toString());
        assertEquals("Finished", tabs.getTabAt(1).getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.nav_help, 0));
        // getNextStartedActivity removes the intent it returns, so the following assertion sees
        // the settings screen started by the second menu item.
        assertEquals(OnboardScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.nav_setting, 0));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsActiveDownloadsNewestFirstAndKeepsOnlyTheirIds() {
        // 1L << 30 of 4L << 30 is 1 GiB of 4 GiB, giving 25%; the total is above the int range, so
        // sizes must be handled as longs.
        long running = download("a.mp4", DownloadManager.STATUS_RUNNING, 1L << 30, 4L << 30);
        long done = download("b.mp4", DownloadManager.STATUS_SUCCESSFUL, 10, 10);
        long failed = download("c.mp4", DownloadManager.STATUS_FAILED, 0, 10);
        long paused = download("d.mp4", DownloadManager.STATUS_PAUSED, 5, -1);
        // Besides the two active downloads the saved list holds a finished one, a failed one and
        // 999, an id the manager does not know.
        storeIds(running, done, 999L, failed, paused);

        DownloadProgressFragment f = open();
        // Only the running and the paused download are listed.
        assertEquals(2, f.adapter.getItemCount());
        View first = row(f, 0);
        // d.mp4 was enqueued after a.mp4, so it has the larger id and heads the newest-first list.
        assertEquals("d.mp4", text(first, R.id.video_title));
        assertEquals("Paused", text(first, R.id.download_status));
        assertEquals("( 0% )", text(first, R.id.per_completed));
        // A paused row shows the play icon, while the running row below shows the pause icon.
        assertEquals(R.drawable.ic_play_arrow, shadowOf(((android.widget.ImageView) first.findViewById(R.id.btn_change_status)).getDrawable()).getCreatedFromResId());
        View second = row(f, 1);
        assertEquals("a.mp4", text(second, R.id.video_title));
        assertEquals("Running", text(second, R.id.download_status));
        // The progress text is the two formatted sizes joined by " / ".
        assertEquals(ClipboardUtils.formatSize(1L << 30) + " / " + ClipboardUtils.formatSize(4L << 30), text(second, R.id.progress_txt));
        assertEquals("( 25% )", text(second, R.id.per_completed));
        assertEquals(R.drawable.ic_pause, shadowOf(((android.widget.ImageView) second.findViewById(R.id.btn_change_status)).getDrawable()).getCreatedFromResId());
        // The store is rewritten to hold only the active ids, in their stored order (running, then
        // paused), not in display order.
        assertEquals(Arrays.asList(running, paused), new DownloadIdStore(app).load());
    }

    @Test
    public void noActiveDownloadShowsTheNoItemText() {
        storeIds(download("b.mp4", DownloadManager.STATUS_SUCCESSFUL, 10, 10));
        // With only a finished download the placeholder shows and the saved id list is emptied.
        assertTrue(empty(open()));
        assertEquals(new ArrayList<>(), new DownloadIdStore(app).load());
    }

    @Test
    public void rowFollowsItsDownloadThenToastsAndLeavesWhenFinished() throws Exception {
        long id = download("a.mp4", DownloadManager.STATUS_RUNNING, 0, 1000);
        storeIds(id);
        DownloadProgressFragment f = open();

        // The change is made after open, so only the row's polling loader can pick it up: 500 of
        // 1000 must show as "( 50% )".
        setStatus(id, DownloadManager.STATUS_RUNNING, 500, 1000);
        waitFor(() -> text(row(f, 0), R.id.per_completed).equals("( 50% )"));

        setStatus(id, DownloadManager.STATUS_SUCCESSFUL, 1000, 1000);
        waitFor(() -> empty(f));
        // The toast is the download_completed string with the title appended directly.
        assertEquals(app.getString(R.string.download_completed) + "a.mp4", ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<>(), new DownloadIdStore(app).load());
    }

    @Test
    public void aCompletionToastsOnceThoughTheListReloadedAndNotAfterLeaving() throws Exception {
        long a = download("a.mp4", DownloadManager.STATUS_RUNNING, 1, 10);
        long b = download("b.mp4", DownloadManager.STATUS_RUNNING, 1, 10);
        storeIds(a, b);
        DownloadProgressFragment f = open();
        // A reload while a and b run replaces the rows; a's completion must still toast only once.
        f.loadDownloads();
        setStatus(a, DownloadManager.STATUS_SUCCESSFUL, 10, 10);
        waitFor(() -> f.adapter.getItemCount() == 1);
        // Waits 1.5 s more so that a late duplicate toast from any earlier loader would land
        // before the count is checked.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowToast.shownToastCount());

        // Reloads again, then leaves with back and destroy; b finishing afterwards must not add a
        // toast.
        f.loadDownloads();
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        controller.pause().stop().destroy();
        setStatus(b, DownloadManager.STATUS_SUCCESSFUL, 10, 10);
        long later = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aCompletionBroadcastBeforeTheNextPollStillToastsOnce() throws Exception {
        long a = download("a.mp4", DownloadManager.STATUS_RUNNING, 1, 10);
        storeIds(a, download("b.mp4", DownloadManager.STATUS_RUNNING, 1, 10));
        DownloadProgressFragment f = open();
        setStatus(a, DownloadManager.STATUS_SUCCESSFUL, 10, 10);
        // The broadcast comes before any poll saw the change; its reload already drops a, and the
        // later poll must not toast a second time.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertEquals(1, f.adapter.getItemCount());
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.download_completed) + "a.mp4", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completeBroadcastAndSwipeReloadTheListAndLeavingStopsThem() {
        storeIds(download("a.mp4", DownloadManager.STATUS_RUNNING, 1, 10));
        DownloadProgressFragment f = open();
        assertEquals(1, f.adapter.getItemCount());

        // storeIds replaces the saved list, so after the broadcast reload only b.mp4 is listed
        // even though a.mp4 still runs.
        storeIds(download("b.mp4", DownloadManager.STATUS_RUNNING, 1, 10));
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertEquals(1, f.adapter.getItemCount());
        assertEquals("b.mp4", text(row(f, 0), R.id.video_title));

        storeIds(download("c.mp4", DownloadManager.STATUS_RUNNING, 1, 10));
        SwipeRefreshLayout swipe = f.swipeRefresh;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertEquals("c.mp4", text(row(f, 0), R.id.video_title));
        // The refresh indicator must be cleared once the reload finishes.
        assertFalse(swipe.isRefreshing());

        controller.pause().stop().destroy();
        // Destroying must shut the fragment's executor down and unregister its DownloadReceiver.
        assertTrue(f.executor.isShutdown());
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(w.broadcastReceiver instanceof DownloadReceiver);
        }
    }

    @Test
    public void closeAsksThenCancelsTheDownload() throws Exception {
        long id = download("a.mp4", DownloadManager.STATUS_RUNNING, 1, 10);
        long other = download("b.mp4", DownloadManager.STATUS_RUNNING, 1, 10);
        storeIds(id, other);
        DownloadProgressFragment f = open();
        // Rows are newest first, so row 1 is a.mp4; its close dialog opens, then b finishes and
        // the broadcast reload moves a.mp4 to row 0.
        row(f, 1).findViewById(R.id.btn_close).performClick();
        setStatus(other, DownloadManager.STATUS_SUCCESSFUL, 10, 10);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertFalse("a reload closes the dialog of a row's old place", ((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());

        // With b gone, a.mp4 is row 0; confirming its dialog removes the download.
        row(f, 0).findViewById(R.id.btn_close).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // After removal the manager's query for that id returns no row.
        assertFalse(manager.query(new DownloadManager.Query().setFilterById(id)).moveToFirst());
        // The cancel notice is found as text anywhere in the window, as "a.mp4 canceled".
        assertTrue(shows(controller.get().getWindow().getDecorView(), "a.mp4 canceled"));
        waitFor(() -> empty(f));
    }

    @Test
    public void statusButtonOpensSystemDownloadsAndTheAdSlotFills() {
        storeIds(download("a.mp4", DownloadManager.STATUS_RUNNING, 1, 10));
        DownloadProgressFragment f = open();
        // The ad slot must have at least one child once the fragment has loaded.
        assertTrue(((ViewGroup) f.rootView.findViewById(R.id.adView)).getChildCount() > 0);
        row(f, 0).findViewById(R.id.btn_change_status).performClick();
        // The status button opens the system downloads list through ACTION_VIEW_DOWNLOADS.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(controller.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void aFailedReloadOnBroadcastSaysSomethingWentWrong() {
        DownloadProgressFragment f = open();
        // Writes text that is not JSON under the preference file and key this test expects
        // DownloadIdStore to read, so the reload started by the broadcast fails.
        app.getSharedPreferences("SharedPreferences", 0).edit().putString("DownloadIdList", "not json").commit();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(empty(f));
    }
}
