/*
 * Supplies the two pages of a ViewPager2 host and builds a fresh fragment each time a page is
 * requested.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.downloads.DownloadProgressFragment;
import app.downloads.FinishedDownloadsFragment;

public final class TabsPagerAdapter extends FragmentStateAdapter {

    public TabsPagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public final int getItemCount() {
        // Must match the cases in createFragment, where any position other than 0 yields the
        // finished list.
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Page 0 lists the downloads in progress, page 1 the finished ones.
        return position == 0 ? new DownloadProgressFragment() : new FinishedDownloadsFragment();
    }
}
