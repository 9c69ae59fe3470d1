// Stand-in for the library's main-thread handler holder: a Handler on the main looper.
package threading;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {
    public static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }
}
