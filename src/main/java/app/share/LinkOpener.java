package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Link helper. */
public final class LinkOpener {
    /** Opens url in the browser. */
    public static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
