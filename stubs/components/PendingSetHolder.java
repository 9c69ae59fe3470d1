// Stand-in for Firebase components' LazySet: member providers are kept until the set is resolved
// (values non-null); after that, values are added.
package components;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PendingSetHolder {
    public final Set<Object> providers = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> values;
}
