// Stand-in for AppCompatDelegate's per-app-locale statics (absent from appcompat 1.3.1): the live
// delegates, the locales the app asked for, and whether the framework locale sync has run.
package app.background;

import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ActivityDelegate {
    public static final Set<WeakReference<ActivityDelegate>> activeDelegates = new LinkedHashSet<>();
    public static LocaleListCompat requestedLocales;
    public static boolean frameworkSyncChecked;
}
