package app.perf;

import com.google.android.gms.internal.play_billing.h2_2;
import com.google.firebase.perf.config.RemoteConfigManager;

import di.ValueProvider;

import modules.RemoteConfigModule;

/** Provider implementation for RemoteConfigManager */
public final class RemoteConfigProvider implements ValueProvider {
    public RemoteConfigModule configModule;

    @Override
    public Object get() {
        // Returns the process-wide RemoteConfigManager singleton, not a new instance per call.
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        h2_2.j(instance);
        return instance;
    }
}
