// Stand-in for Firebase's Deferred: a component that arrives later.
package inject;

public interface DeferredComponent {
    void whenAvailable(ProviderCallback handler);
}
