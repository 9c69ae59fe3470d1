/*
 * Runs TaskRunner across its numbered kinds, each with a target object and an argument, and checks
 * the effect that each kind has on that target. The covered effects are font callbacks, job
 * completion, one-shot provider publishing, set injection and thread setup before a command. The
 * rest are callable completion, urgent event upload, performance preferences and metrics, and a
 * crashlytics session that defers work until its provider delivers the real delegate. Several
 * tests reuse a DeferredProvider through kind 4, which both publishes values and replays deferred
 * calls.
 */
package com.selvivio.downloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Process;
import android.os.StrictMode;

import androidx.core.provider.FontsContractCompat;
import org.robolectric.RuntimeEnvironment;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.background.TaskRunner;
import app.crashlytics.DeferredCrashlyticsSession;
import app.crashlytics.NativeSessionDelegate;
import app.perf.RemoteConfigProvider;
import components.DeferredProvider;
import components.PendingSetHolder;
import executors.TaskCompletion;
import support.NativeSessionFiles;
import utils.StaticSessionData;

@RunWith(RobolectricTestRunner.class)
public class LibraryTaskRunnerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void typefaceCallbackAndJobFinish() {
        Typeface[] got = new Typeface[1];
        // Kind 1 hands the argument typeface to the callback's onTypefaceRetrieved.
        new TaskRunner(new FontsContractCompat.FontRequestCallback() {
            @Override public void onTypefaceRetrieved(Typeface t) { got[0] = t; }
        }, 1, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, got[0]);
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).create().get();
        // Kind 3 with a null argument must mark the job service's job as finished.
        new TaskRunner(service, 3, null).run();
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    @Test
    public void deferredProviderPublishesOnceAndSetKeepsProviders() {
        DeferredProvider provider = new DeferredProvider();
        List<Object> seen = new ArrayList<>();
        // The listener registers before any value exists, so it only fires when kind 4 publishes.
        provider.whenAvailable(s -> seen.add(s.get()));
        new TaskRunner(provider, 4, (inject.ProviderSource) () -> "v").run();
        assertEquals(List.of("v"), seen);
        // A second publish to the same provider must throw IllegalStateException, so a provider
        // can be set only once.
        assertThrows(IllegalStateException.class, () -> new TaskRunner(provider, 4, (inject.ProviderSource) () -> "w").run());

        PendingSetHolder set = new PendingSetHolder();
        inject.ProviderSource member = () -> "m";
        // While the set's values field is still null, kind 5 only records the provider itself.
        new TaskRunner(set, 5, member).run();
        assertTrue(set.providers.contains(member));
        set.values = new HashSet<>();
        // Once values is non-null, the same call adds the provider's value ("m") to it.
        new TaskRunner(set, 5, member).run();
        assertTrue(set.values.contains("m"));
    }

    @Test
    public void threadConfigAppliedBeforeCommand() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().build();
        int[] priority = new int[1];
        StrictMode.ThreadPolicy[] seen = new StrictMode.ThreadPolicy[1];
        // Kind 7 applies the ThreadConfig's priority (10) and StrictMode policy to the running
        // thread before it runs the command, so both are read from inside the command.
        new TaskRunner(new executors.ThreadConfig(10, policy), 7, (Runnable) () -> {
            priority[0] = Process.getThreadPriority(Process.myTid());
            seen[0] = StrictMode.getThreadPolicy();
        }).run();
        assertEquals(10, priority[0]);
        // Policies are compared by toString, because the policy read back is checked for equal
        // settings and not for being the same object.
        assertEquals(policy.toString(), seen[0].toString());
    }

    @Test
    public void callableSettlesItsCompletion() throws Exception {
        TaskCompletion ok = new TaskCompletion();
        // Kind 8 calls the Callable and completes the TaskCompletion with its result, 42 here.
        new TaskRunner((java.util.concurrent.Callable<Object>) () -> 42, 8, new tasks.TaskSource(ok)).run();
        assertEquals(42, ok.get());
        TaskCompletion bad = new TaskCompletion();
        new TaskRunner((java.util.concurrent.Callable<Object>) () -> { throw new java.io.IOException("x"); }, 8, new tasks.TaskSource(bad)).run();
        // A thrown IOException must fail the completion, which get reports as ExecutionException.
        assertThrows(ExecutionException.class, bad::get);
    }

    @Test
    public void forcedSenderUploadsAtHighestPriorityAndReleasesLatch() {
        CountDownLatch latch = new CountDownLatch(1);
        runtime.EventTransport transport = new runtime.EventTransport(new runtime.TransportEvent("cct", transportapi.DeliveryPriority.DEFAULT));
        // Kind 9 uploads the event at HIGHEST priority, although it was created at DEFAULT, and
        // then counts the latch down from 1 to 0.
        new TaskRunner(new sender.UrgentSender(transport), 9, latch).run();
        assertEquals(0, latch.getCount());
        List<runtime.TransportEvent> up = runtime.RuntimeHolder.instance().uploader.uploaded;
        assertEquals(transportapi.DeliveryPriority.HIGHEST, up.get(up.size() - 1).priority);
    }

    @Test
    public void perfPrefsSessionAndMetric() {
        perfconfig.PerfPrefsHolder holder = new perfconfig.PerfPrefsHolder();
        // A null context leaves prefs unset.
        new TaskRunner(holder, 10, null).run();
        assertNull(holder.prefs);
        new TaskRunner(holder, 10, app).run();
        android.content.SharedPreferences first = holder.prefs;
        new TaskRunner(holder, 10, app).run();
        // A second run with a context keeps the first SharedPreferences object, so prefs are
        // created only once.
        assertSame(first, holder.prefs);

        perftransport.PerfMetricsCollector collector = new perftransport.PerfMetricsCollector();
        // Kind 11 sends a PerfSession together with the FOREGROUND_BACKGROUND state as the first
        // collected pair.
        new TaskRunner(new AppStartTrace(collector), 11, new perfproto.TraceProto()).run();
        assertTrue(collector.sent.get(0)[0] instanceof perfproto.PerfSession);
        assertEquals(perfproto.ProcessState.FOREGROUND_BACKGROUND, collector.sent.get(0)[1]);
        // Kind 12 forwards the metric event's name to the collector as the second sent entry.
        new TaskRunner(collector, 12, new perftransport.MetricEvent("m", perfproto.ProcessState.FOREGROUND_BACKGROUND)).run();
        assertEquals("m", collector.sent.get(1)[0]);
    }

    @Test
    public void crashlyticsSessionDefersUntilComponentArrives() {
        DeferredProvider provider = new DeferredProvider();
        DeferredCrashlyticsSession session = new DeferredCrashlyticsSession(provider);
        // Before the provider delivers, the session hands out a shared no-op session and reports
        // itself disabled with no sessions.
        assertSame(DeferredCrashlyticsSession.noOpSession, session.getSession("s1"));
        assertFalse(session.isEnabled() || session.hasSession("s1"));
        List<String> opened = new ArrayList<>();
        NativeSessionFiles files = new NativeSessionFiles();
        // This open request is queued, not dropped: opened stays empty until the real delegate
        // arrives.
        session.deferOpenSession("s1", "gen", 5L, new StaticSessionData());
        NativeSessionDelegate real = new NativeSessionDelegate() {
            public NativeSessionFiles getSession(String id) { return files; }
            public boolean isEnabled() { return true; }
            public boolean hasSession(String id) { return opened.contains(id); }
            public void deferOpenSession(String id, String g, long t, StaticSessionData d) { opened.add(id); }
        };
        assertTrue(opened.isEmpty());
        // Publishing the delegate through kind 4 replays the queued open for "s1", and later calls
        // go straight to the real delegate.
        new TaskRunner(provider, 4, (inject.ProviderSource) () -> real).run();
        assertEquals(List.of("s1"), opened);
        assertTrue(session.isEnabled() && session.hasSession("s1"));
        assertSame(files, session.getSession("s1"));
    }

    @Test
    public void remoteConfigProviderGivesTheOneManager() {
        RemoteConfigProvider provider = new RemoteConfigProvider();
        // Every RemoteConfigProvider returns the same RemoteConfigManager singleton.
        assertSame(RemoteConfigManager.getInstance(), provider.get());
        assertSame(provider.get(), new RemoteConfigProvider().get());
    }
}
