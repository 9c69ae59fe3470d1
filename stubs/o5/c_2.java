// Stand-in for the User Messaging Platform's entry point: a(context).h.c_3() gives the
// ConsentInformation.
package o5;

import android.content.Context;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public final Provider h = new Provider();

    public static c_2 a(Context context) {
        return INSTANCE;
    }

    public static final class Provider {
        private final v0_2 consentInformation = new v0_2();

        public v0_2 c_3() {
            return consentInformation;
        }
    }
}
