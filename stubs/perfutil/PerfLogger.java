// Stand-in for Firebase Perf's class-load Timer kept by AppStartTrace.
package perfutil;

public final class PerfLogger {
}
