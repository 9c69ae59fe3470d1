// Stand-in for Crashlytics' StaticSessionData (app, OS and device data of a session); passed through only.
package utils;

public final class StaticSessionData {
}
