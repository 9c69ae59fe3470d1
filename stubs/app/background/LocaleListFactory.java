// Stand-in for AppCompatDelegate's API 24 helper (absent from appcompat 1.3.1): a LocaleList from tags.
package app.background;

import android.os.LocaleList;

final class LocaleListFactory {
    static LocaleList fromLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
