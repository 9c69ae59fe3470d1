// Stand-in for datatransport's TransportContext: a backend and a delivery priority.
package runtime;

import transportapi.DeliveryPriority;

public final class TransportEvent {
    public final String backend;
    public final DeliveryPriority priority;

    public TransportEvent(String backend, DeliveryPriority priority) {
        this.backend = backend;
        this.priority = priority;
    }

    public TransportEvent withPriority(DeliveryPriority priority) {
        return new TransportEvent(backend, priority);
    }
}
