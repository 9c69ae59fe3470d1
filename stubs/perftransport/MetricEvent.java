// Stand-in for Firebase Perf's PendingPerfEvent: a metric and the app state to log it with.
package perftransport;

import perfproto.ProcessState;

public final class MetricEvent {
    public final Object metric;
    public final ProcessState appState;

    public MetricEvent(Object metric, ProcessState appState) {
        this.metric = metric;
        this.appState = appState;
    }
}
