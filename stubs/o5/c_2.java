// Stand-in for the User Messaging Platform's entry point: a(context).h.c_3() gives the
// ConsentInformation.
package o5;

import android.content.Context;
import com.google.android.ump.ConsentInformation;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public final Provider h = new Provider();

    public static c_2 a(Context context) {
        return INSTANCE;
    }

    public static final class Provider {
        private final ConsentInformation consentInformation = new ConsentInformation();

        public ConsentInformation c_3() {
            return consentInformation;
        }
    }
}
