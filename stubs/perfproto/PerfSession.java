// Stand-in for a built Firebase Perf message.
package perfproto;

public final class PerfSession {
}
