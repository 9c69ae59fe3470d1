// Stand-in for Firebase's Deferred.DeferredHandler: told once the provider is available.
package inject;

public interface ProviderCallback {
    void onAvailable(ProviderSource source);
}
