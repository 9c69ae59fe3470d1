package app.databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The views of activity_web, bound by WebActivity in this order. */
public final class ActivityWebBinding {
    public final DrawerLayout root;
    public final RecyclerView bookmarksRecyclerView;
    public final AppCompatImageView btnEnd;
    public final AppCompatImageView btnHome;
    public final AppCompatImageView btnMore;
    public final MaterialCardView cardViewSearch;
    public final DrawerLayout drawerLayout;
    public final AppCompatImageView favIcon;
    public final FloatingActionButton floatingBtnDownload;
    public final NavigationView navView;
    public final AppCompatTextView noItemTxt;
    public final LinearProgressIndicator progressIndicator;
    public final CoordinatorLayout rootContainer;
    public final AppCompatEditText searchBox;
    public final ConstraintLayout searchContainer;
    public final LinearLayout searchView;
    public final WebView webView;

    public ActivityWebBinding(DrawerLayout root, RecyclerView bookmarksRecyclerView,
                              AppCompatImageView btnEnd, AppCompatImageView btnHome,
                              AppCompatImageView btnMore, MaterialCardView cardViewSearch,
                              DrawerLayout drawerLayout, AppCompatImageView favIcon,
                              FloatingActionButton floatingBtnDownload, NavigationView navView,
                              AppCompatTextView noItemTxt, LinearProgressIndicator progressIndicator,
                              CoordinatorLayout rootContainer, AppCompatEditText searchBox,
                              ConstraintLayout searchContainer, LinearLayout searchView, WebView webView) {
        this.root = root;
        this.bookmarksRecyclerView = bookmarksRecyclerView;
        this.btnEnd = btnEnd;
        this.btnHome = btnHome;
        this.btnMore = btnMore;
        this.cardViewSearch = cardViewSearch;
        this.drawerLayout = drawerLayout;
        this.favIcon = favIcon;
        this.floatingBtnDownload = floatingBtnDownload;
        this.navView = navView;
        this.noItemTxt = noItemTxt;
        this.progressIndicator = progressIndicator;
        this.rootContainer = rootContainer;
        this.searchBox = searchBox;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.webView = webView;
    }
}
