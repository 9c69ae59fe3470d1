// Stand-in for datatransport's log-tag helper (the build tool put it under this name): the log tag
// of a runtime component.
package com.bumptech.glide;

public final class c_2 {
    public static String m(String tag) {
        return "TRuntime." + tag;
    }
}
