// Stand-in for Firebase Perf's ApplicationProcessState.
package perfproto;

public enum ProcessState {
    FOREGROUND_BACKGROUND
}
