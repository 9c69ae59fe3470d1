// Stand-in for AppCompat's AppLocalesStorageHelper (absent from appcompat 1.3.1; the build tool put
// it under this name): p() reads the locale tags the app stored for itself ("" when none).
package com.bumptech.glide;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class d_2 {
    public static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    public static String p(Context context) {
        try {
            return new String(Files.readAllBytes(new File(context.getFilesDir(), FILE).toPath())).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
