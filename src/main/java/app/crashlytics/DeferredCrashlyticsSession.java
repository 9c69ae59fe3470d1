/*
 * Forwards native crash-session calls to a delegate held in delegateRef, which starts null. Until
 * a delegate is set, reads return a fallback: the shared noOpSession, or false. The constructor
 * registers a DelegateHandler through the provider's whenAvailable. deferOpenSession does not
 * touch the delegate at all: it queues a DeferredTask on the same provider.
 */
package app.crashlytics;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.DeferredTask;

import components.DeferredProvider;
import deferred.DelegateHandler;

import inject.DeferredComponent;

import support.NativeSessionFiles;
import support.Strings;

import utils.StaticSessionData;

public final class DeferredCrashlyticsSession implements NativeSessionDelegate {
    public static final NativeSessionFiles noOpSession = new NativeSessionFiles();
    /**
     * Each method reads this once into a local, so its null check and its call use the same
     * delegate even if another thread sets the reference in between.
     */
    public final AtomicReference<NativeSessionDelegate> delegateRef = new AtomicReference<>(null);
    public final DeferredComponent provider;

    public DeferredCrashlyticsSession(DeferredComponent provider) {
        this.provider = provider;
        DelegateHandler availabilityHandler = new DelegateHandler(11, this);
        ((DeferredProvider) provider).whenAvailable(availabilityHandler);
    }

    public NativeSessionFiles getSession(String sessionId) {
        NativeSessionDelegate delegate = delegateRef.get();
        // With no delegate, every caller gets the same shared noOpSession object rather than null.
        return delegate == null ? noOpSession : delegate.getSession(sessionId);
    }

    public boolean isEnabled() {
        NativeSessionDelegate delegate = delegateRef.get();
        // With no delegate, the answer is false, not an exception.
        return delegate != null && delegate.isEnabled();
    }

    public boolean hasSession(String sessionId) {
        NativeSessionDelegate delegate = delegateRef.get();
        return delegate != null && delegate.hasSession(sessionId);
    }

    public void deferOpenSession(String sessionId, String generator, long startTimeMs, StaticSessionData staticSessionData) {
        String message = Strings.concat("Deferring native open session: ", sessionId);
        // The message is built every time, but it is written only when verbose logging is enabled
        // for the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        // The request always goes to the provider's whenAvailable, even when delegateRef already
        // holds a delegate. The session is not opened on this call.
        DeferredTask openSessionRequest =
                new DeferredTask(sessionId, generator, startTimeMs, staticSessionData, 3);
        ((DeferredProvider) provider).whenAvailable(openSessionRequest);
    }
}
