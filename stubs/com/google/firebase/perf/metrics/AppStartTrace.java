// Stand-in for Firebase Perf's AppStartTrace: the class-load time and the transport it logs to.
package com.google.firebase.perf.metrics;

import perftransport.PerfMetricsCollector;
import perfutil.PerfLogger;

public final class AppStartTrace {
    public static final PerfLogger N = new PerfLogger();
    public final PerfMetricsCollector transportManager;

    public AppStartTrace(PerfMetricsCollector transportManager) {
        this.transportManager = transportManager;
    }
}
