/*
 * Exercises HomeActivity under Robolectric: the search box, the four-site grid, the history groups
 * in the ExpandableListView, the menu and buttons, the ad slot, the storage permission flow below
 * Android 13, the Play in-app update flow and the exit confirmation. History is seeded with
 * DownloadIdStore.saveHistory before the activity starts, and group children are read back through
 * the list's adapter by group label. Started screens are checked with next, which removes the
 * intent it inspects, so consecutive calls see consecutive starts. Update tests put a
 * FakeAppUpdateManager on the activity after start and then call checkForUpdate directly.
 */
package com.selvivio.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.databinding.HomePageBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.selvivio.downloader.Activities.*;

import java.util.ArrayList;

import app.storage.DownloadIdStore;
import app.models.HistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * setup drives the activity to resumed, and idle runs what it posted during startup.
     */
    private static HomeActivity start() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with "nothing started" when no intent is pending; otherwise removes the intent and
     * checks which class it targets.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static HomePageBinding page(HomeActivity home) {
        return home.binding.homePage;
    }

    private static void storeHistory(int count) {
        ArrayList<HistoryItem> history = new ArrayList<>();
        for (int i = count; i >= 1; i--) {
            history.add(new HistoryItem("t" + i, "https://site" + i + ".com/"));
        }
        new DownloadIdStore(org.robolectric.RuntimeEnvironment.getApplication()).saveHistory(history);
    }

    /**
     * Collects the children of every group whose label equals the name; the result is empty when
     * no group matches.
     */
    private static ArrayList<String> children(HomeActivity home, String group) {
        ExpandableListAdapter adapter = home.expandableListView.getExpandableListAdapter();
        ArrayList<String> rows = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (group.equals(adapter.getGroup(g))) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    rows.add((String) adapter.getChild(g, c));
                }
            }
        }
        return rows;
    }

    private static void clickChild(HomeActivity home, String group, int child) {
        ExpandableListView list = home.expandableListView;
        int g = 0;
        while (!group.equals(list.getExpandableListAdapter().getGroup(g))) g++;
        list.expandGroup(g);
        // Clicks the flat position of the packed child position, as a tap on that row would.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, child)), 0);
    }

    /**
     * Depth-first search returning the first TextView text that contains the substring, or null if
     * none does.
     */
    private static String findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void searchBoxOpensTypedTextOrAsksForText() {
        HomeActivity home = start();
        TextInputEditText box = home.binding.searchEditText;
        // With an empty box the search action only toasts and starts nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter text to proceed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        box.setText("cat videos");
        // The done action also submits; the typed text is passed unchanged as the webUrl extra.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("cat videos", next(home, WebActivity.class).getStringExtra("webUrl"));
    }

    @Test
    public void siteGridShowsFourSitesAndOpensTheTappedOne() {
        HomeActivity home = start();
        assertEquals(4, home.gridApps.getAdapter().getCount());
        // Position 1 is the Instagram cell, and tapping it opens its address in WebActivity.
        View cell = home.gridApps.getAdapter().getView(1, null, home.gridApps);
        assertEquals("Instagram", ((TextView) cell.findViewById(R.id.grid_apps_txt)).getText().toString());
        home.gridApps.performItemClick(cell, 1, 1);
        assertEquals("https://www.instagram.com/", next(home, WebActivity.class).getStringExtra("webUrl"));
    }

    @Test
    public void historyGroupsShowNewestFirstWithLimitsAndOpenTheEntry() {
        storeHistory(40);
        HomeActivity home = start();
        ArrayList<String> history = children(home, "History");
        // Of 40 saved entries, History keeps 30 starting with site40, and Recent visits keeps 5.
        assertEquals(30, history.size());
        assertEquals("https://site40.com/", history.get(0));
        assertEquals(5, children(home, "Recent visits").size());

        clickChild(home, "Recent visits", 2);
        // The third recent visit is site38, counting from site40.
        assertEquals("https://site38.com/", next(home, WebActivity.class).getStringExtra("webUrl"));
    }

    @Test
    public void emptyHistoryShowsPlaceholdersAndRebuildsOnResume() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // With no history each group shows one placeholder child, and tapping it toasts instead of
        // opening a page.
        assertEquals("[No History Found]", children(home, "History").toString());
        assertEquals("[No Recent Visit Found]", children(home, "Recent visits").toString());
        clickChild(home, "History", 0);
        assertEquals("Web url not found!!", ShadowToast.getTextOfLatestToast());

        storeHistory(2);
        // Pausing and resuming rebuilds the groups from the store, now site2 then site1.
        controller.pause().resume();
        assertEquals("[https://site2.com/, https://site1.com/]", children(home, "Recent visits").toString());
    }

    @Test
    public void menuAndButtonsOpenTheirScreens() {
        HomeActivity home = start();
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.nav_downloads, 0);
        next(home, DownloadsActivity.class);
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        next(home, SettingsActivity.class);
        page(home).howToDownloadButton.performClick();
        next(home, OnboardScreen.class);
        page(home).feedbackRow.performClick();
        next(home, FeedbackActivity.class);
        page(home).premiumButton.performClick();
        next(home, RemoveAdsActivity.class);
    }

    @Test
    public void freeUserGetsOneNativeAd() {
        assertEquals(1, adCount(start()));
    }

    private static int adCount(HomeActivity home) {
        HomePageBinding page = page(home);
        // Counts children across all three ad slots; a free user is expected to get exactly one
        // ad.
        return page.adSlot.getChildCount() + page.adSlot1.getChildCount() + page.adSlot2.getChildCount();
    }

    @Test
    public void storagePermissionBelowAndroid13() {
        // Forces SDK_INT to 32 so the pre-Android-13 storage path runs; the finally block sets it
        // back to 35 for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            HomeActivity home = start();
            // Startup requests storage permission with request code 101.
            assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);

            home.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            // The first denial only records doNotAsk; the second shows a dialog whose positive
            // button opens this app's details settings for a result.
            assertTrue(home.prefs.getBoolean("doNotAsk", false));
            home.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
            assertEquals("package:" + home.getPackageName(), settings.getDataString());

            // back from the settings page, still refused: asked again
            shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
            AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(again != dialog && again.isShowing());
            again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(home.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void flexibleUpdateIsStartedAndTheDownloadOffersInstall() {
        HomeActivity home = start();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(home);
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // Registering the activity's listener lets the fake's install state changes reach it; the
        // offered update has version code 2 and is flexible only.
        fake.registerListener(home.updateListener);
        home.appUpdateManager = fake;
        home.checkForUpdate();
        idle();
        assertTrue(fake.isConfirmationDialogVisible());

        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        idle();
        View root = home.getWindow().getDecorView();
        // After the download completes a snackbar says the update is ready, and its action must
        // bring up the install splash.
        assertNotNull(findText(root, "ready to install"));
        root.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void downloadedUpdateInTheInfoOffersInstall() {
        HomeActivity home = start();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(home);
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // The fake already holds a downloaded update before checkForUpdate runs, so the check
        // itself must offer the install.
        fake.startUpdateFlowForResult(fake.getAppUpdateInfo().getResult(), home,
                com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 1);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        home.appUpdateManager = fake;
        home.checkForUpdate();
        idle();
        assertNotNull(findText(home.getWindow().getDecorView(), "ready to install"));
    }

    @Test
    public void immediateOnlyUpdateIsNotStartedAndResultsToast() {
        HomeActivity home = start();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(home);
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        home.appUpdateManager = fake;
        home.checkForUpdate();
        idle();
        // An update that allows only the immediate type starts neither the flexible nor the
        // immediate flow.
        assertFalse(fake.isConfirmationDialogVisible());
        assertFalse(fake.isImmediateFlowVisible());

        home.onActivityResult(123, Activity.RESULT_CANCELED, null);
        // Request code 123 toasts the result code; the optional space in the patterns allows
        // either spacing, and RESULT_CANCELED is 0 while RESULT_OK is -1.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Update canceled by user! Result code: ?0"));
        home.onActivityResult(123, Activity.RESULT_OK, null);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Update success! Result code: ?-1"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomeActivity home = start();
        // Back shows a confirmation; its negative button dismisses it and the activity stays,
        // while the positive button finishes it.
        home.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
