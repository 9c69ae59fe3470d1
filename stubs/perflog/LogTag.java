// Stand-in for Firebase Perf's AndroidLogger.
package perflog;

public final class LogTag {
}
