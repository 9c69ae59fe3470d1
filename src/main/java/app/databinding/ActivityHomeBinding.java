/*
 * Keeps just three views of activity_home for the home screen: the nested home page binding, the
 * search field and the toolbar.
 */
package app.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of activity_home that the home screen uses. */
public final class ActivityHomeBinding {
    public final HomePageBinding homePage;
    public final TextInputEditText searchEditText;
    public final MaterialToolbar toolbar;

    /**
     * Takes every view of the layout but keeps only homePage, the search box (stored as
     * searchEditText) and toolbar. The root, scroll view, search container and coordinator are
     * dropped.
     */
    public ActivityHomeBinding(CoordinatorLayout root, HomePageBinding homePage, NestedScrollView nestedScroll, TextInputEditText searchBox,
                               TextInputLayout searchContainer, MaterialToolbar toolbar, CoordinatorLayout coordinator) {
        this.homePage = homePage;
        searchEditText = searchBox;
        this.toolbar = toolbar;
    }
}
