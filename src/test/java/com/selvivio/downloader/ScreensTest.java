/*
 * Walks the history, settings, feedback and onboarding screens the way a user does: it taps rows,
 * menus, dialog buttons and switches, then checks intents, toasts, stored data and view state.
 * History tests seed two entries through DownloadIdStore before building the activity, and read
 * the store again afterwards to prove changes were saved. Because list layout, adapter updates and
 * delayed sends are posted to the main looper, tests idle or advance it before asserting. Settings
 * use the "SharedPreferences" file directly, and onboarding is checked through its pager, its
 * indicator dots and the label of its next button.
 */
package com.selvivio.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivio.downloader.Activities.FeedbackActivity;
import com.selvivio.downloader.Activities.HistoryActivity;
import com.selvivio.downloader.Activities.OnboardScreen;
import com.selvivio.downloader.Activities.SettingsActivity;
import com.selvivio.downloader.Activities.WebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.storage.DownloadIdStore;
import app.models.HistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** History, Settings, Feedback and Onboarding as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A new store over the application context on each call reads what the activities saved, so it
     * is used to both seed and verify history.
     */
    private static DownloadIdStore store() {
        return new DownloadIdStore(RuntimeEnvironment.getApplication());
    }

    /**
     * Saves two entries, "One" then "Two", before the activity is built, so the list loads them
     * during setup.
     */
    private static HistoryActivity history() {
        store().saveHistory(new ArrayList<>(Arrays.asList(new HistoryItem("One", "https://one.example/"), new HistoryItem("Two", "https://two.example/"))));
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    /**
     * Runs everything queued on the paused main looper, such as RecyclerView layout, adapter
     * updates and dialog follow-up work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts the newest dialog to AppCompat's AlertDialog, so its positive and negative buttons can
     * be clicked.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first check for any TextView in the tree whose text equals the given string exactly;
     * it stops at the first match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void historyListsRowsAndTapOpensTheEntry() {
        HistoryActivity activity = history();
        RecyclerView list = activity.findViewById(R.id.history_recycler_view);
        // Rows only exist after layout, so the looper is idled before getChildAt is used.
        idle();
        // Child 1 is the second saved entry, "Two", since rows follow the saved order.
        View row = list.getChildAt(1);
        assertEquals("Two", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("https://two.example/", ((TextView) row.findViewById(R.id.url)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://two.example/", next.getStringExtra("webUrl"));
        // Tapping a row opens WebActivity with the row's URL in the "webUrl" extra and closes the
        // history screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyRowMenuRemovesAndCopiesTheEntry() {
        HistoryActivity activity = history();
        RecyclerView list = activity.findViewById(R.id.history_recycler_view);
        idle();
        list.getChildAt(0).findViewById(R.id.dropdown_menu_more).performClick();
        // The more button opens the activity's popup menu, and the menu action is then triggered
        // by id, as a user's tap would.
        activity.popupMenu.getMenu().performIdentifierAction(R.id.copy_link, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://one.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The menu is reopened on row 0, which is still "One", before the remove action runs on
        // it.
        list.getChildAt(0).findViewById(R.id.dropdown_menu_more).performClick();
        activity.popupMenu.getMenu().performIdentifierAction(R.id.remove_history, 0);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Removing "One" leaves one row in the adapter, and the stored history starts with "Two".
        assertEquals("Two", ((HistoryItem) store().getHistory().get(0)).title);
    }

    @Test
    public void historyClearAsksThenYesClearsAndNoKeeps() {
        HistoryActivity activity = history();
        activity.findViewById(R.id.btn_clear_history).performClick();
        // The negative button must leave both stored entries in place.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(2, store().getHistory().size());
        activity.findViewById(R.id.btn_clear_history).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After a confirmed clear, the store returns null rather than an empty list, and the
        // adapter is empty.
        assertNull(store().getHistory());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.history_recycler_view)).getAdapter().getItemCount());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsSwitchesShowAndStoreTheSettings() {
        // The preference is written before the activity is built, so the switch shows it when the
        // screen is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", 0).edit().putBoolean("BLOCK_ADS", true).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((android.widget.CompoundButton) activity.findViewById(R.id.switch_block_ads)).isChecked());
        assertFalse(((android.widget.CompoundButton) activity.findViewById(R.id.switch_save_password)).isChecked());
        // The test expects the Wi-Fi-only switch to be unchecked at first, so one click stores
        // WIFI_ONLY as true.
        activity.findViewById(R.id.switch_wifi_only).performClick();
        assertTrue(activity.getSharedPreferences("SharedPreferences", 0).getBoolean("WIFI_ONLY", false));
    }

    @Test
    public void settingsClearHistoryAsksAndConfirms() {
        store().saveHistory(new ArrayList<>(Arrays.asList(new HistoryItem("One", "https://one.example/"))));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.clear_history).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(store().getHistory());
        // The "History cleared" confirmation is found as text in the window's view tree, not as a
        // toast.
        assertTrue(shows(activity.getWindow().getDecorView(), "History cleared"));
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each row click starts exactly one activity, which is consumed before the next row is
        // clicked.
        activity.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.privacy_policy).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_link), link.getDataString());
        activity.findViewById(R.id.help).performClick();
        assertEquals(OnboardScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.share_app).performClick();
        // The share row starts a chooser, and the share intent itself is carried in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the tag line, a blank line, then the store link.
        assertEquals(activity.getString(R.string.tag_line) + "\n\n" + activity.getString(R.string.play_store_link), share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackWithoutNetworkOnlyToasts() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so send must toast and start
        // nothing.
        shadowOf(manager).setActiveNetworkInfo(null);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.btn_send).performClick();
        // Two seconds covers any delay before the offline check shows its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackSendsTheMessageByMailASecondLater() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_message)).setText("Nice app");
        activity.findViewById(R.id.btn_send).performClick();
        // Nothing starts at the moment of the click; the mail intent appears only after one second
        // of looper time.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail goes to a mailto: URI built from the feedback_email resource and carries the
        // typed message as EXTRA_TEXT.
        assertEquals("mailto:" + activity.getString(R.string.feedback_email), mail.getDataString());
        assertEquals("Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Checks all four indicator dots, expecting only the one at index active to use the active
     * drawable. Drawables are compared by their constant state, which loaded instances of one
     * resource share.
     */
    private static void assertDot(OnboardScreen screen, int active) {
        for (int i = 0; i < 4; i++) {
            int res = i == active ? R.drawable.indicator_active : R.drawable.indicator_inactive;
            assertEquals(ContextCompat.getDrawable(screen.getApplicationContext(), res).getConstantState(),
                    ((ImageView) screen.indicatorContainer.getChildAt(i)).getDrawable().getConstantState());
        }
    }

    @Test
    public void onboardingNextWalksFourPagesAndFinishCloses() {
        OnboardScreen screen = Robolectric.buildActivity(OnboardScreen.class).setup().get();
        idle();
        // One dot per page, four in all, with page 1 showing step "1".
        assertEquals(4, screen.indicatorContainer.getChildCount());
        assertEquals("1", ((TextView) screen.pager.findViewById(R.id.step_number)).getText().toString());
        assertEquals("Go to website", ((TextView) screen.pager.findViewById(R.id.step_txt)).getText().toString());
        assertDot(screen, 0);
        assertEquals(screen.getString(R.string.next), screen.nextButton.getText().toString());
        // Each of three Next taps moves the pager one page (1, 2, 3) and moves the active dot with
        // it.
        for (int i = 1; i <= 3; i++) {
            screen.nextButton.performClick();
            idle();
            assertEquals(i, screen.pager.getCurrentItem());
            assertDot(screen, i);
        }
        // On the last page the button reads Finish; one more tap closes the screen.
        assertEquals(screen.getString(R.string.finish), screen.nextButton.getText().toString());
        assertFalse(screen.isFinishing());
        screen.nextButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onboardingSwipeMovesDotAndLabelAndPageCloseCloses() {
        OnboardScreen screen = Robolectric.buildActivity(OnboardScreen.class).setup().get();
        idle();
        for (int page = 1; page <= 3; page++) {
            // A finger swipe to the left, as ViewPager2 replays it.
            screen.pager.beginFakeDrag();
            // Dragging left by 60% of the pager width is past halfway, so releasing settles on the
            // next page.
            screen.pager.fakeDragBy(-screen.pager.getWidth() * 0.6f);
            screen.pager.endFakeDrag();
            // One second of looper time lets the settle animation finish before the current page
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(page, screen.pager.getCurrentItem());
            assertDot(screen, page);
        }
        assertEquals(screen.getString(R.string.finish), screen.nextButton.getText().toString());
        // The close button inside the current page also finishes the screen.
        screen.pager.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
