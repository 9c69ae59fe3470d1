package l;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.internal.ads.ar;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of activity_home that the home screen uses. */
public final class g4_2 {
    public final ar s;
    public final TextInputEditText searchEditText;
    public final MaterialToolbar w;

    public g4_2(CoordinatorLayout root, ar homePage, NestedScrollView nestedScroll, TextInputEditText searchBox,
                TextInputLayout searchContainer, MaterialToolbar toolbar, CoordinatorLayout coordinator) {
        s = homePage;
        searchEditText = searchBox;
        w = toolbar;
    }
}
