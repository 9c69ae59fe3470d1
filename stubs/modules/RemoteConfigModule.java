// Stand-in for Firebase Perf's dagger module that provides the RemoteConfigManager.
package modules;

public final class RemoteConfigModule {
}
