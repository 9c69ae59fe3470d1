// Stand-in for datatransport's TransportImpl: a transport bound to its context.
package runtime;

public final class EventTransport {
    public final TransportEvent context;

    public EventTransport(TransportEvent context) {
        this.context = context;
    }
}
