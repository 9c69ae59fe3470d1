// Stand-in for AppCompat's AppLocalesStorageHelper (absent from appcompat 1.3.1): readLocales()
// reads the locale tags the app stored for itself ("" when none).
package androidx.appcompat.app;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class AppLocalesStorageHelper {
    public static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    public static String readLocales(Context context) {
        try {
            return new String(Files.readAllBytes(new File(context.getFilesDir(), FILE).toPath())).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
