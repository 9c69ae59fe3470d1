// Stand-in for AppCompatDelegateImpl (absent parts of appcompat 1.3.1): a delegate with its context,
// registered as live when made.
package app.background;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ActivityDelegateImpl extends ActivityDelegate {
    public final Context context;

    public ActivityDelegateImpl(Context context) {
        this.context = context;
        activeDelegates.add(new WeakReference<>(this));
    }
}
