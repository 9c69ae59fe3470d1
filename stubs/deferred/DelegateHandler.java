// Stand-in for Crashlytics' merged handler lambda (kind 11): when the native component arrives, the
// deferred session stores it as its delegate.
package deferred;

import app.crashlytics.DeferredCrashlyticsSession;
import app.crashlytics.NativeSessionDelegate;
import inject.ProviderCallback;
import inject.ProviderSource;

public final class DelegateHandler implements ProviderCallback {
    private final Object target;

    public DelegateHandler(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onAvailable(ProviderSource source) {
        ((DeferredCrashlyticsSession) target).delegateRef.set((NativeSessionDelegate) source.get());
    }
}
