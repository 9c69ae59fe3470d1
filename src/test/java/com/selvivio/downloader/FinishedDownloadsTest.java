/*
 * Exercises the finished-downloads tab under Robolectric. A ContentProvider registered under the
 * "media" authority serves MediaStore-like rows from a static list, each row pointing at a real
 * file that video() writes into a "Video Downloader" folder inside the public Download directory.
 * The fragment's queries, deletes, renames, opens and shares therefore act on real paths. setUp
 * resets every static that outlives a test: the provider's rows and gate, the fragment's
 * downloadItems and FileProvider's root cache. start selects the second tab; loaded then waits on
 * the fragment's background executor and idles the main looper. sheet, pick and press drive a
 * row's bottom sheet and the AlertDialogs it opens.
 */
package com.selvivio.downloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.selvivio.downloader.Activities.DownloadsActivity;

import app.downloads.DownloadMediaScanCallback;
import app.downloads.FinishedDownloadsFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** The finished-downloads tab over a stand-in MediaStore whose rows are real files. */
@RunWith(RobolectricTestRunner.class)
public class FinishedDownloadsTest {
    /** Stands for MediaStore's "media" provider: rows of _id, title, _data, _size, duration. */
    public static class Store extends ContentProvider {
        /**
         * Each entry is id, title, path, size and duration; size and duration are strings or null.
         * Static, so video() and the provider instance Robolectric creates share the list.
         */
        static final List<Object[]> rows = new ArrayList<>();
        /**
         * When set, each query blocks until the latch is counted down or 5 seconds pass, which
         * lets a test observe the loading state.
         */
        static CountDownLatch gate;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] cols, String sel, String[] args, String sort) {
            // An interrupt is ignored and the query goes on.
            try { if (gate != null) gate.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { }
            // Every row also reports a mime_type column of "video/mp4".
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "_data", "_size", "duration", "mime_type"});
            // The first selection argument, with every % removed, is taken as a path prefix, so
            // rows outside that folder, like the /sdcard/Movies one, are dropped.
            for (Object[] r : rows) if (((String) r[2]).startsWith(args[0].replace("%", ""))) c.addRow(new Object[]{r[0], r[1], r[2], r[3], r[4], "video/mp4"});
            return c;
        }
        @Override public int delete(Uri u, String s, String[] a) {
            // Matches the row whose id ends the URI and deletes its file, returning 1 only if the
            // file was deleted; returning right after remove keeps the for-each from running on
            // over the changed list.
            for (Object[] r : rows) if (r[0].equals(ContentUris.parseId(u))) { rows.remove(r); return new File((String) r[2]).delete() ? 1 : 0; }
            return 0;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Download/Video Downloader inside public external storage.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Video Downloader");
    private DownloadsActivity activity;
    private FinishedDownloadsFragment fragment;

    @Before
    public void setUp() {
        Store.rows.clear();
        Store.gate = null;
        // The fragment keeps its items in a static list, which would otherwise carry rows into the
        // next test.
        FinishedDownloadsFragment.downloadItems = null;
        Robolectric.setupContentProvider(Store.class, "media");
        // As on a device, the public Download folder lies in external storage.
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().getParentFile().toPath());
        // FileProvider keeps the first roots it read; each test has new temporary folders.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
    }

    /**
     * Writes a three-byte file named title + ".mp4" and adds a row with id size + 1, so ids are
     * 1-based; the first video gets id 1, which the delete test relies on.
     */
    private File video(String title, String size, String duration) throws Exception {
        File f = new File(folder, title + ".mp4");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        Store.rows.add(new Object[]{(long) Store.rows.size() + 1, title, f.getPath(), size, duration});
        return f;
    }

    private void start() {
        // Tab 1 is the finished tab; selecting it creates the fragment, and idle lets that happen
        // before the search.
        activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.downloads_tabs)).getTabAt(1).select();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof FinishedDownloadsFragment) fragment = (FinishedDownloadsFragment) f;
    }

    private void open() throws Exception {
        start();
        loaded();
    }

    /** The user pulls the list down. */
    private void refresh() throws Exception {
        // Same private mListener field of SwipeRefreshLayout, read by reflection and called as a
        // pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.swipe_refresh), "mListener").onRefresh();
        loaded();
    }

    private void loaded() throws Exception {
        // Blocks until a no-op submitted behind the load has run, then idle applies what the load
        // posted to the main thread.
        fragment.backgroundExecutor.submit(() -> { }).get();
        idle();
    }

    /**
     * Advances the main looper clock by 200 ms, so delayed posts due within that time also run.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); }

    private View row(int i) { return fragment.recyclerView.findViewHolderForAdapterPosition(i).itemView; }

    /**
     * Casting fails unless the row's image is a BitmapDrawable.
     */
    private Bitmap thumb(int i) { return ((BitmapDrawable) ((ImageView) row(i).findViewById(R.id.thumbImg)).getDrawable()).getBitmap(); }

    private String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    private boolean shows(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    /**
     * Idles first so a snackbar that was just posted is attached when the decor view is searched.
     */
    private boolean snack(String s) { idle(); return shows(activity.getWindow().getDecorView(), s); }

    /**
     * The row's "more" button opens a bottom sheet, taken as the latest dialog.
     */
    private BottomSheetDialog sheet(int i) {
        row(i).findViewById(R.id.more).performClick();
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    private void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    /**
     * The item's click opens an AlertDialog, which becomes the latest dialog.
     */
    private AlertDialog pick(BottomSheetDialog sheet, int id) {
        sheet.findViewById(id).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsFolderVideosWithSpinnerAndRefreshReloads() throws Exception {
        // 1536 bytes shows as "1.50 KB" (1536 / 1024); 83000 ms shows as "01:23", 83 seconds.
        video("clip", "1536", "83000");
        // A row with null size and duration shows "N/A" in both fields.
        video("bare", null, null);
        Store.rows.add(new Object[]{9L, "elsewhere", "/sdcard/Movies/elsewhere.mp4", "1", "1"});
        // The gate holds the first query, so the spinner can be seen running before the rows
        // arrive.
        Store.gate = new CountDownLatch(1);
        start();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        assertTrue(swipe.isRefreshing());
        Store.gate.countDown();
        loaded();
        assertFalse(swipe.isRefreshing());
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("clip", text(row(0), R.id.title));
        assertEquals("1.50 KB", text(row(0), R.id.size));
        assertEquals("01:23", text(row(0), R.id.duration));
        assertEquals("N/A", text(row(1), R.id.size));
        assertEquals("N/A", text(row(1), R.id.duration));

        // A file added after the first load is only listed once refresh queries again, making
        // three rows.
        video("new", "10", "1000");
        refresh();
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void emptyFolderShowsNoItemText_unreadableRowShowsErrorToast() throws Exception {
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_item_txt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.finished_recyclerview).getVisibility());
        // "lots" is not a number, so loading this row fails and the error toast appears.
        video("broken", "lots", "1");
        refresh();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thumbnailsStartBlackAndLoadPerRow() throws Exception {
        File clip = video("clip", "1", "1");
        video("noframe", "1", "1");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Only clip gets a frame; noframe has none, so its thumbnail is expected to stay black.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, red);
        open();
        // Shutting down and awaiting the executor lets every per-row thumbnail task finish before
        // the checks.
        fragment.executor.shutdown();
        assertTrue(fragment.executor.awaitTermination(5, TimeUnit.SECONDS));
        idle();
        assertEquals(Color.RED, thumb(0).getPixel(0, 0));
        assertEquals(Color.BLACK, thumb(1).getPixel(0, 0));
    }

    @Test
    public void tapOpensViewerThroughFileProvider_rowWithoutFileFails() throws Exception {
        // The title holds a space and '#', and the viewer URI's last segment must still decode to
        // "clip #1.mp4".
        video("clip #1", "1", "1");
        open();
        row(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.selvivio.downloader.provider", view.getData().getAuthority());
        assertEquals("clip #1.mp4", view.getData().getLastPathSegment());
        assertEquals("video/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Clearing the item's uri makes both tap and long press fail with their snackbars.
        FinishedDownloadsFragment.downloadItems.get(0).uri = null;
        row(0).performClick();
        assertTrue(snack("Failed to open media file"));
        row(0).performLongClick();
        assertTrue(snack("Failed to select media file"));
    }

    @Test
    public void longPressShowsSheetWithBanner_closeHidesIt() throws Exception {
        video("a", "1", "1");
        video("b", "1", "1");
        open();
        // A long press opens the same sheet as the "more" button, titled with the row, here "b".
        row(1).performLongClick();
        idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("b", text(sheet.getWindow().getDecorView(), R.id.file_title));
        assertTrue(((ViewGroup) sheet.findViewById(R.id.adView)).getChildCount() > 0);
        sheet.findViewById(R.id.btn_close).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void deleteConfirmsScansDeletesAndDropsRow() throws Exception {
        File a = video("a", "1", "1");
        video("b", "1", "1");
        open();
        AlertDialog confirm = pick(sheet(0), R.id.delete);
        // The confirmation message ends with the title of the row being deleted.
        assertTrue(text(confirm.getWindow().getDecorView(), android.R.id.message).endsWith("a"));
        press(confirm, Dialog.BUTTON_POSITIVE);
        // Confirming asks the media scanner for the file's path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(a.getPath()));
        // The scanner answers with the file's MediaStore row.
        new DownloadMediaScanCallback(fragment, 0).onScanCompleted(a.getPath(), Uri.parse("content://media/external/video/media/1"));
        // Idling runs what the callback posted: the provider deleted row 1 and its file, so only
        // "b" is left.
        idle();
        assertFalse(a.exists());
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("b", text(row(0), R.id.title));
    }

    @Test
    public void locationDialogShowsAndCopiesPath() throws Exception {
        File a = video("a", "1", "1");
        open();
        AlertDialog dialog = pick(sheet(0), R.id.download_loc);
        // The dialog shows the full file path; its negative button copies that path to the
        // clipboard and shows a snackbar.
        assertEquals(a.getPath(), text(dialog.getWindow().getDecorView(), android.R.id.message));
        press(dialog, Dialog.BUTTON_NEGATIVE);
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.getPath(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(snack("Copied to clipboard"));
    }

    @Test
    public void renameBlocksBlankThenRenamesFile_missingFileFails() throws Exception {
        // Title "old.mp4" gives the file old.mp4.mp4; the rename field shows "old", and entering
        // "new" yields the file new.mp4 and the title "new.mp4".
        File a = video("old.mp4", "1", "1");
        // The "gone" row has no file on disk, so renaming it must fail.
        video("gone", "1", "1").delete();
        open();
        AlertDialog dialog = pick(sheet(0), R.id.rename);
        TextView field = dialog.findViewById(R.id.rename);
        assertEquals("old", field.getText().toString());
        field.setText("");
        // A blank name disables the positive button and shows the blank-title error.
        assertFalse(dialog.getButton(Dialog.BUTTON_POSITIVE).isEnabled());
        assertTrue(shows(dialog.getWindow().getDecorView(), "Title field can't be blank"));
        field.setText("new");
        press(dialog, Dialog.BUTTON_POSITIVE);
        assertTrue(new File(folder, "new.mp4").exists());
        assertFalse(a.exists());
        assertEquals("new.mp4", text(row(0), R.id.title));
        row(0).performClick();
        // After renaming, opening the row uses the new file.
        assertEquals("new.mp4", shadowOf(activity).getNextStartedActivity().getData().getLastPathSegment());
        // "other" is added to the folder and the store but the list is not reloaded, so row 0 is
        // still new.mp4.
        File other = video("other", "1", "1");
        AlertDialog taken = pick(sheet(0), R.id.rename);
        ((TextView) taken.findViewById(R.id.rename)).setText("other");
        press(taken, Dialog.BUTTON_POSITIVE);
        // Renaming to an existing file's name leaves both files and the title unchanged.
        assertTrue("a name that another file has is refused", new File(folder, "new.mp4").exists() && other.exists());
        assertEquals("new.mp4", text(row(0), R.id.title));

        // Row 1 is "gone"; confirming its rename with the offered name shows "Rename failed".
        press(pick(sheet(1), R.id.rename), Dialog.BUTTON_POSITIVE);
        assertTrue(snack("Rename failed"));
    }

    @Test
    public void shareStartsChooser_failureShowsErrorToast() throws Exception {
        video("a", "1", "1");
        open();
        sheet(0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals("com.selvivio.downloader.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // With checkActivities on, Robolectric throws when no activity resolves the intent, so the
        // second share fails and toasts.
        shadowOf(activity.getApplication()).checkActivities(true);
        sheet(0).findViewById(R.id.share).performClick();
        idle();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
