// Stand-in for Firebase Perf's TransportManager: no upload here, each metric is kept with its app state.
package perftransport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import perfproto.PerfSession;
import perfproto.ProcessState;

public final class PerfMetricsCollector {
    public final List<Object[]> sent = new CopyOnWriteArrayList<>();

    public void dispatch(Object metric, ProcessState appState) {
        sent.add(new Object[]{metric, appState});
    }

    public void logSession(PerfSession session, ProcessState state) {
        dispatch(session, state);
    }
}
