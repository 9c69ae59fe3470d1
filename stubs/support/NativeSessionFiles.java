// Stand-in for Crashlytics' native session file provider; a plain instance is the empty session.
package support;

public class NativeSessionFiles {
}
