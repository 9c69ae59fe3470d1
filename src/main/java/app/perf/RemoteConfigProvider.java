/*
 * A ValueProvider whose get returns the RemoteConfigManager singleton. If that instance is null,
 * get throws a NullPointerException through Preconditions.checkNotNull.
 */
package app.perf;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.perf.config.RemoteConfigManager;

import di.ValueProvider;

import modules.RemoteConfigModule;

/** Provider implementation for RemoteConfigManager */
public final class RemoteConfigProvider implements ValueProvider {
    public RemoteConfigModule configModule;

    @Override
    public Object get() {
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
