// Stand-in for Firebase components' OptionalProvider: empty until published once (TaskRunner 4);
// handlers given before then are chained and called on publication, later ones at once.
package components;

import inject.DeferredComponent;
import inject.ProviderCallback;
import inject.ProviderSource;

public final class DeferredProvider implements DeferredComponent {
    public static final ProviderSource EMPTY = () -> null;
    public ProviderCallback handler = source -> { };
    public volatile ProviderSource delegate = EMPTY;

    public void whenAvailable(ProviderCallback next) {
        ProviderSource ready;
        synchronized (this) {
            ready = delegate;
            if (ready == EMPTY) {
                ProviderCallback previous = handler;
                handler = source -> {
                    previous.onAvailable(source);
                    next.onAvailable(source);
                };
                return;
            }
        }
        next.onAvailable(ready);
    }
}
