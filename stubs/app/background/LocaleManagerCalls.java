// Stand-in for AppCompatDelegate's API 33 helpers (absent from appcompat 1.3.1): the app's own
// locales read from and written to the platform LocaleManager.
package app.background;

import android.app.LocaleManager;
import android.os.LocaleList;

final class LocaleManagerCalls {
    static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
