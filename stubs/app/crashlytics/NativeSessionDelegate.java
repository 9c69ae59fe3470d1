// Stand-in for Crashlytics' native component interface: session files, state, and opening a session.
package app.crashlytics;

import support.NativeSessionFiles;
import utils.StaticSessionData;

public interface NativeSessionDelegate {
    NativeSessionFiles getSession(String sessionId);

    boolean isEnabled();

    boolean hasSession(String sessionId);

    void deferOpenSession(String sessionId, String generator, long startTimeMs, StaticSessionData staticSessionData);
}
