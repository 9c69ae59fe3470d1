/*
 * Groups seventeen views of activity_web for WebActivity, handed in by the caller rather than
 * looked up here. The constructor only stores each argument in the field of the same name, so the
 * argument order at the call site alone decides which view lands in which field. Several
 * neighbouring parameters share a type (four AppCompatImageView, two DrawerLayout), so a swapped
 * argument still compiles but wires the wrong view.
 */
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
    public final DrawerLayout rootLayout;
    public final RecyclerView bookmarksRecyclerView;
    public final AppCompatImageView actionIcon;
    public final AppCompatImageView homeButton;
    public final AppCompatImageView moreButton;
    public final MaterialCardView searchCard;
    public final DrawerLayout drawerLayout;
    public final AppCompatImageView favicon;
    public final FloatingActionButton downloadFab;
    public final NavigationView navView;
    public final AppCompatTextView emptyBookmarksText;
    public final LinearProgressIndicator progressBar;
    public final CoordinatorLayout rootContainer;
    public final AppCompatEditText searchInput;
    public final ConstraintLayout searchLayout;
    public final LinearLayout searchBar;
    public final WebView webView;

    /**
     * Parameters follow the field order exactly. A caller must pass views in this order, because
     * type checking cannot tell apart two image views or the two drawer layouts.
     */
    public ActivityWebBinding(DrawerLayout rootLayout, RecyclerView bookmarksRecyclerView,
                              AppCompatImageView actionIcon, AppCompatImageView homeButton,
                              AppCompatImageView moreButton, MaterialCardView searchCard,
                              DrawerLayout drawerLayout, AppCompatImageView favicon,
                              FloatingActionButton downloadFab, NavigationView navView,
                              AppCompatTextView emptyBookmarksText, LinearProgressIndicator progressBar,
                              CoordinatorLayout rootContainer, AppCompatEditText searchInput,
                              ConstraintLayout searchLayout, LinearLayout searchBar, WebView webView) {
        // No null checks are made: a view missing from the layout is stored as null and only fails
        // when that field is first used.
        this.rootLayout = rootLayout;
        this.bookmarksRecyclerView = bookmarksRecyclerView;
        this.actionIcon = actionIcon;
        this.homeButton = homeButton;
        this.moreButton = moreButton;
        this.searchCard = searchCard;
        this.drawerLayout = drawerLayout;
        this.favicon = favicon;
        this.downloadFab = downloadFab;
        this.navView = navView;
        this.emptyBookmarksText = emptyBookmarksText;
        this.progressBar = progressBar;
        this.rootContainer = rootContainer;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.searchBar = searchBar;
        this.webView = webView;
    }
}
