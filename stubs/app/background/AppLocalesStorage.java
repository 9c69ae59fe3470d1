// Stand-in for AppCompat's AppLocalesStorageHelper (absent from appcompat 1.3.1): the locale tags the
// app stored for itself, read from its record file in the files dir ("" when none).
package app.background;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class AppLocalesStorage {
    public static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    public static String readLocales(Context context) {
        try {
            return new String(Files.readAllBytes(new File(context.getFilesDir(), FILE).toPath())).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
