// Stand-in for the Google Mobile Ads SDK's AdLoader: a(request) loads through the built loader.
package f4;

import android.content.Context;

import m4.o2_2;

public final class e_2 {
    private final o2_2 loader;

    public e_2(Context context, o2_2 loader) {
        this.loader = loader;
    }

    public void a(f_2 request) {
        loader.load();
    }
}
