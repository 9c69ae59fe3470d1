package premium;

import android.content.Context;

public final class PremiumHelper {
    private PremiumHelper() {
    }

    /** True once the remove-ads purchase has been recorded. */
    public static boolean isPremium(Context context) {
        return context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).getBoolean("ad_removal_purchased", false);
    }
}
