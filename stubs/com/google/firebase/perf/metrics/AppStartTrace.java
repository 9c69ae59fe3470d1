// Stand-in for Firebase Perf's AppStartTrace: the transport it logs to.
package com.google.firebase.perf.metrics;

import perftransport.PerfMetricsCollector;

public final class AppStartTrace {
    public final PerfMetricsCollector transportManager;

    public AppStartTrace(PerfMetricsCollector transportManager) {
        this.transportManager = transportManager;
    }
}
