// Stand-in for Firebase Perf's TraceMetric builder: builds the session message logged for app start.
package perfproto;

public final class TraceProto extends com.google.protobuf.GeneratedMessageLite.Builder {
    @Override
    public Object build() {
        return new PerfSession();
    }
}
