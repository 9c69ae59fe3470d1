// Stand-in for Firebase Perf's DeviceCacheManager: holds its shared preferences once made.
package perfconfig;

import android.content.SharedPreferences;

public final class PerfPrefsHolder {
    public SharedPreferences prefs;
}
