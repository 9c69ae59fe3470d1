// Stand-in for datatransport's ForcedSender: the transport whose events are to be sent at once.
package sender;

import runtime.EventTransport;

public final class UrgentSender {
    public final EventTransport transport;

    public UrgentSender(EventTransport transport) {
        this.transport = transport;
    }
}
