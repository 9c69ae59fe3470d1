package q5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Link helper. */
public final class j4_2 {
    /** Opens url in the browser. */
    public static void h(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
