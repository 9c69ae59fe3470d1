/*
 * Exercises the background helpers directly, with no activities involved. SerialExecutor is
 * checked for keeping submission order after a task throws. DispatchExecutor kinds are checked for
 * where and when they run their tasks. StartupTask kinds are checked for locale sync and error
 * toasts, and TaskRunner kind 2 for its delayed profile install. Locale and profile checks read
 * the application's files directory and the framework's LocaleManager. Timing is checked against
 * the paused Robolectric main looper.
 */
package com.selvivio.downloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.os.LocaleList;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.background.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serialExecutorRunsInOrderPastAThrowingTask() throws Exception {
        // Kind 0 runs tasks off the test thread, so the test waits on a latch instead of idling
        // the looper.
        SerialExecutor serial = new SerialExecutor(new DispatchExecutor(0));
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        // Task "a" throws on purpose; "b" and "c" must still run, and in submission order.
        serial.execute(() -> { seen.add("a"); throw new RuntimeException("boom"); });
        serial.execute(() -> seen.add("b"));
        serial.execute(() -> { seen.add("c"); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("a", "b", "c"), seen);
    }

    @Test
    public void dispatchExecutorKinds() {
        List<Thread> ran = new ArrayList<>();
        new DispatchExecutor(1).execute(() -> ran.add(Thread.currentThread()));
        // Kind 1 posts to the main looper, so nothing has run until the paused looper is idled.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        new DispatchExecutor(7).execute(() -> ran.add(Thread.currentThread()));
        // The main looper's thread comes first, from kind 1. The calling thread comes second,
        // because kind 7 ran its task inline inside execute.
        assertEquals(List.of(Looper.getMainLooper().getThread(), Thread.currentThread()), ran);
    }

    @Test
    public void startupTask0AppliesStoredLocalesOnce() throws Exception {
        // With no live delegates, the startup task applies the locales read from storage.
        ActivityDelegate.activeDelegates.clear();
        // Stores "fr" in AppCompat's locale file; the task must read this file and hand it to the
        // framework.
        Files.write(new File(app.getFilesDir(), androidx.appcompat.app.AppLocalesStorageHelper.FILE).toPath(), "fr".getBytes());
        new StartupTask(app, 0).run();
        LocaleManager lm = app.getSystemService(LocaleManager.class);
        assertEquals("fr", lm.getApplicationLocales().toLanguageTags());
        ComponentName holder = new ComponentName(app, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        // A setting of 1 is COMPONENT_ENABLED_STATE_ENABLED, so the metadata holder service has
        // been switched on.
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(holder));
        assertTrue(ActivityDelegate.frameworkSyncChecked);
    }

    @Test
    public void startupTask0KeepsTheAppsOwnLocales() throws Exception {
        Files.write(new File(app.getFilesDir(), androidx.appcompat.app.AppLocalesStorageHelper.FILE).toPath(), "fr".getBytes());
        LocaleManager lm = app.getSystemService(LocaleManager.class);
        lm.setApplicationLocales(LocaleList.forLanguageTags("de"));
        // Creating a delegate first, while the app already has "de" set, makes the task keep "de"
        // instead of the stored "fr".
        new ActivityDelegateImpl(app);
        new StartupTask(app, 0).run();
        assertEquals("de", lm.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void taskRunner2PostsTheInstallFiveToSixSecondsLater() throws Exception {
        new TaskRunner(null, 2, app).run();
        // The delay is the next scheduled main-looper task time minus the current uptime, and it
        // must lie in [5000, 6000) ms.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - android.os.SystemClock.uptimeMillis();
        assertTrue("delay " + delay, delay >= 5000 && delay < 6000);
        File installed = new File(app.getFilesDir(), "profileInstalled");
        assertFalse(installed.exists());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        // The install may finish on another thread, so the file is polled up to 50 times at 100
        // ms, about 5 seconds, before failing.
        for (int i = 0; i < 50 && !installed.exists(); i++) Thread.sleep(100);
        assertTrue(installed.exists());
    }

    @Test
    public void startupTaskErrorKindsShowTheToast() {
        // Kind 5 has to show the generic "something went wrong" toast.
        new StartupTask(app, 5).run();
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
