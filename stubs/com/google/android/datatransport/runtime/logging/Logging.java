// Stand-in for datatransport's log-tag helper: the log tag of a runtime component.
package com.google.android.datatransport.runtime.logging;

public final class Logging {
    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }
}
