// Stand-in for Crashlytics' queued native open-session request: once the native component is
// available, the session is opened on it with the kept arguments.
package callbacks;

import app.crashlytics.NativeSessionDelegate;
import inject.ProviderCallback;
import inject.ProviderSource;
import utils.StaticSessionData;

public final class DeferredTask implements ProviderCallback {
    private final String sessionId, generator;
    private final long startTimeMs;
    private final StaticSessionData staticSessionData;

    public DeferredTask(String sessionId, String generator, long startTimeMs, StaticSessionData staticSessionData, int kind) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.startTimeMs = startTimeMs;
        this.staticSessionData = staticSessionData;
    }

    @Override
    public void onAvailable(ProviderSource source) {
        ((NativeSessionDelegate) source.get()).deferOpenSession(sessionId, generator, startTimeMs, staticSessionData);
    }
}
