package app.share;

import android.content.Context;
import android.content.Intent;

public final class ShareUtils {
    private ShareUtils() {
    }

    /** Offers the text to any app that takes plain text. */
    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
