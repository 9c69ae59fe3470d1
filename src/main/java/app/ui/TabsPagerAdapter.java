package app.ui;

import androidx.fragment.app.w_2;

/**
 * The page count is fixed and does not depend on any data.
 */
public final class TabsPagerAdapter extends androidx.viewpager2.adapter.e_2 {

    public TabsPagerAdapter(w_2 fa) {
        super(fa);
    }

    @Override
    public final int a() {
        // Always two pages.
        return 2;
    }
}
