/*
 * Runs an in-app browser screen. onCreate binds the layout, sets up dialogs and click, editor,
 * drawer and back-press listeners, then configures the WebView. It then restores the page from
 * saved state, or opens the text of a shared plain-text intent or a "webUrl" extra through
 * loadUrl. Helper listener and task objects receive this activity and an integer code, so the
 * public fields act as state shared with them. Ads are loaded and shown by chance via
 * Random.nextBoolean. webInterstitial exists only once onResume has run, and showBookmarks fills
 * the bookmark list from DownloadIdStore on demand.
 */
package com.selvivio.downloader.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.TransitionManager;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import app.listeners.BackPressHandler;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.web.WebProgressClient;
import app.databinding.ActivityWebBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.selvivio.downloader.R;
import com.selvivio.downloader.Utils.ExpandGridView;

import app.background.TaskRunner;

import app.listeners.BookmarkContext;
import app.listeners.EditorActionListener;
import app.listeners.WebActivityClickListener;
import app.listeners.WebActivityTask;

import app.ui.BookmarkHistoryAdapter;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.InterstitialManager;
import androidx.viewbinding.ViewBindings;

import app.drawer.DrawerStateListener;

import app.banner.BannerAdManager;

import app.storage.DownloadIdStore;

import app.web.WebPageClient;

public class WebActivity extends AppCompatActivity {

    /**
     * Passed as the third argument to BookmarkHistoryAdapter in showBookmarks.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * A single worker thread, so tasks submitted here run one at a time in order; onDestroy shuts
     * it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set in onCreate from the "webUrl" intent extra; stays null when the activity was started
     * without it.
     */
    public String webUrl;
    public String pendingUrl = null;
    public BottomSheetDialog bottomDialog;
    public ViewGroup rootContainer;
    public WebView webView;
    public LinearProgressIndicator progressIndicator;
    /**
     * firstDialog, secondDialog and thirdDialog are not created in this class, but onDestroy
     * dismisses each of them if it is showing.
     */
    public AlertDialog firstDialog;
    public AlertDialog secondDialog;
    public Dialog noResourceDialog;
    public String searchQuery = "";
    public AlertDialog thirdDialog;
    public AlertDialog bookmarkOptionsDialog;

    public LinearLayout searchView;
    public String currentUrl = "";
    public ActivityWebBinding binding;

    public DrawerLayout drawerLayout;
    public ExpandGridView gridView;
    public AppCompatTextView titleText;
    public AppCompatTextView subtitleText;
    public AppCompatTextView counterText;
    public AppCompatImageView endIcon;
    public AppCompatImageView moreIcon;
    public AppCompatImageView homeIcon;
    public MaterialButton firstButton;
    public MaterialButton secondButton;
    public ConstraintLayout searchContainer;
    public BookmarkHistoryAdapter bookmarkAdapter;
    public ArrayList bookmarkList;
    public InterstitialManager webInterstitial;
    public InterstitialManager exitInterstitial;
    public InterstitialManager spareInterstitial;
    /**
     * -1 is the value restored on every onResume and onPause, so any selection does not survive
     * the activity leaving the foreground.
     */
    public int selectedIndex = -1;
    public String videoUrl;
    public String lastUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //inflating the layout and binding its views, a missing view fails with its resource name
        View root = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        ActivityWebBinding inflated = null;
        int missingId;
        // Each check records its ID in missingId before the lookup, so a break leaves missingId on
        // the first view that was not found and inflated stays null.
        bindViews:
        {
            missingId = R.id.bookmarks_recycler_view;
            RecyclerView bookmarksRecycler = (RecyclerView) ViewBindings.findChildViewById(root, R.id.bookmarks_recycler_view);
            if (bookmarksRecycler == null) {
                break bindViews;
            }
            missingId = R.id.btnEnd;
            AppCompatImageView btnEnd = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.btnEnd);
            if (btnEnd == null) {
                break bindViews;
            }
            missingId = R.id.btnHome;
            AppCompatImageView btnHome = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.btnHome);
            if (btnHome == null) {
                break bindViews;
            }
            missingId = R.id.btnMore;
            AppCompatImageView btnMore = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.btnMore);
            if (btnMore == null) {
                break bindViews;
            }
            missingId = R.id.card_view_search;
            MaterialCardView cardViewSearch = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.card_view_search);
            if (cardViewSearch == null) {
                break bindViews;
            }
            // The inflated root must itself be a DrawerLayout, or this cast throws
            // ClassCastException; it is passed to ActivityWebBinding twice.
            DrawerLayout drawer = (DrawerLayout) root;
            missingId = R.id.favIcon;
            AppCompatImageView favIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.favIcon);
            if (favIcon == null) {
                break bindViews;
            }
            missingId = R.id.floatingBtnDownload;
            FloatingActionButton floatingBtnDownload = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.floatingBtnDownload);
            if (floatingBtnDownload == null) {
                break bindViews;
            }
            missingId = R.id.nav_view;
            NavigationView navView = (NavigationView) ViewBindings.findChildViewById(root, R.id.nav_view);
            if (navView == null) {
                break bindViews;
            }
            missingId = R.id.no_item_txt;
            AppCompatTextView noItemTxt = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.no_item_txt);
            if (noItemTxt == null) {
                break bindViews;
            }
            missingId = R.id.progress_indicator;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(root, R.id.progress_indicator);
            if (progressBar == null) {
                break bindViews;
            }
            missingId = R.id.root_container;
            CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(root, R.id.root_container);
            if (rootLayout == null) {
                break bindViews;
            }
            missingId = R.id.search_box;
            AppCompatEditText searchBox = (AppCompatEditText) ViewBindings.findChildViewById(root, R.id.search_box);
            if (searchBox == null) {
                break bindViews;
            }
            missingId = R.id.search_container;
            ConstraintLayout searchLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.search_container);
            if (searchLayout == null) {
                break bindViews;
            }
            missingId = R.id.search_view;
            LinearLayout searchBar = (LinearLayout) ViewBindings.findChildViewById(root, R.id.search_view);
            if (searchBar == null) {
                break bindViews;
            }
            missingId = R.id.webView;
            WebView webContent = (WebView) ViewBindings.findChildViewById(root, R.id.webView);
            if (webContent == null) {
                break bindViews;
            }
            // drawer is passed in two argument positions, because the root view also fills the
            // binding's drawer slot.
            inflated = new ActivityWebBinding(drawer, bookmarksRecycler, btnEnd, btnHome, btnMore,
                    cardViewSearch, drawer, favIcon, floatingBtnDownload, navView, noItemTxt,
                    progressBar, rootLayout, searchBox, searchLayout, searchBar,
                    webContent);
        }
        if (inflated == null) {
            // Turns the recorded ID into its resource name for the exception message.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        binding = inflated;
        // The content view is the same root the binding was built from, so binding fields and
        // findViewById return the same views.
        setContentView(root);

        //initializing the views
        drawerLayout = findViewById(R.id.drawer_layout);
        rootContainer = findViewById(R.id.root_container);
        // Looked up inside rootContainer rather than the whole window; both are the views already
        // checked by the binding block.
        webView = rootContainer.findViewById(R.id.webView);
        progressIndicator = rootContainer.findViewById(R.id.progress_indicator);

        // Animates the next layout changes inside rootContainer instead of applying them
        // instantly.
        TransitionManager.beginDelayedTransition(rootContainer);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout has a
        // search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Each listener gets this activity and a code (0 to 4 below) that picks the action it
        // performs.
        binding.moreButton.setOnClickListener(new WebActivityClickListener(this, 0));

        bottomDialog = new BottomSheetDialog(this);
        //setting the layout to the dialog
        bottomDialog.setContentView(R.layout.bottom_dialog);
        //allowing the dialog to be canceled by touching outside of the dialog box
        bottomDialog.setCanceledOnTouchOutside(true);

        //setting up the dialog shown when no resource is found
        noResourceDialog = new Dialog(this);
        // The title feature must be requested before setContentView, or the dialog window throws.
        noResourceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noResourceDialog.setContentView(R.layout.no_resource_dialog);
        if (noResourceDialog.getWindow() != null) {
            // Clears the window background so only the layout's own shape is seen.
            noResourceDialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Must follow the noResourceDialog setup, because the banner goes into that dialog's
        // adView container.
        loadBannerAd();

        binding.searchInput.setOnEditorActionListener(new EditorActionListener(this, 1));

        binding.homeButton.setOnClickListener(new WebActivityClickListener(this, 1));

        binding.actionIcon.setOnClickListener(new WebActivityClickListener(this, 2));

        binding.searchInput.setOnClickListener(new WebActivityClickListener(this, 3));

        binding.downloadFab.setOnClickListener(new WebActivityClickListener(this, 4));

        drawerLayout.addDrawerListener(new DrawerStateListener(this));

        // On about half of creations exitInterstitial is created and starts loading; otherwise it
        // stays null.
        if (new Random().nextBoolean()) {
            exitInterstitial = new InterstitialManager(this, getString(R.string.exit_web_interstitial_unit_id));
            exitInterstitial.loadAd();
        }

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, true, 2));

        try {

            //configuring the web view
            webView.setWebChromeClient(new WebProgressClient(this));
            webView.setWebViewClient(new WebPageClient(2, this));

            WebSettings settings = webView.getSettings();

            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
        } catch (Exception unused) {
            // If any WebView setup call throws, the remaining settings are skipped and task code 0
            // is posted to the UI thread.
            runOnUiThread(new WebActivityTask(this, 0));
        }

        // After recreation the WebView's own saved history is restored and no intent URL is loaded
        // again.
        if (savedInstanceState != null) {
            if (webView != null) {
                webView.restoreState(savedInstanceState);
            }
        } else {
            try {
                String url = null;

                // A SEND intent whose type is null does not enter this branch; it falls through to
                // the extras check below.
                if ("android.intent.action.SEND".equals(getIntent().getAction()) && getIntent().getType() != null) {
                    if ("text/plain".equals(getIntent().getType()) && getIntent().getStringExtra(Intent.EXTRA_TEXT) != null) {
                        if (webView != null) {
                            url = getIntent().getStringExtra(Intent.EXTRA_TEXT);

                            loadUrl(url);
                        }
                    }
                } else if (getIntent().getExtras() != null) {
                    // The extra is kept in the webUrl field as well as being loaded.
                    webUrl = getIntent().getExtras().getString("webUrl");
                    if (webUrl != null) {
                        if (webView != null) {
                            url = webUrl;

                            loadUrl(url);
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception while reading the intent or loading is reduced to a short toast;
                // the screen stays open.
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts task code 15 with the URL to the main thread after 1000 ms, so it can be called from
     * any thread.
     */
    public static void openUrlDelayed(WebActivity target, String url) {
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(target, 15, url), 1000L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        selectedIndex = -1;

        // A fresh manager is created and loaded on every resume; showWebInterstitial returns early
        // only before the first resume.
        webInterstitial = new InterstitialManager(this, getString(R.string.web_interstitial_unit_id));
        webInterstitial.loadAd();
    }

    /**
     * true shakes the download button and tints it with floating_bg, while false tints it gray
     * without any animation.
     */
    public final void setFabHighlighted(boolean highlighted) {

        FloatingActionButton fab = binding.downloadFab;
        Resources res = getResources();
        int colorRes;

        if (highlighted) {
            // Moves the button vertically between 0 and 8 pixels, and CycleInterpolator(20)
            // repeats that 20 times within the 2500 ms duration, about 125 ms per swing.
            Animation shake = new TranslateAnimation(0f, 0f, 0f, 8f);
            shake.setDuration(2500);
            shake.setInterpolator(new CycleInterpolator(20));
            binding.downloadFab.startAnimation(shake);

            colorRes = R.color.floating_bg;
        } else {
            colorRes = R.color.gray;
        }

        // getColor with a theme resolves theme-dependent colour resources, and the tint replaces
        // the button's background colour.
        fab.setBackgroundTintList(
                ColorStateList.valueOf(res.getColor(colorRes, getTheme()))
        );
    }

    public final void loadBannerAd() {
        // The banner is attempted on about half of the calls; when noResourceDialog is null
        // nothing happens.
        if (noResourceDialog != null && new Random().nextBoolean()) {

            FrameLayout adContainer = noResourceDialog.findViewById(R.id.adView);
            // Clears any earlier banner so repeated calls do not stack ads in the container.
            adContainer.removeAllViews();

            // BannerAdManager receives this activity and the code 6.
            BannerAdManager bannerHelper = new BannerAdManager(this, 6);

            bannerHelper.loadBanner(
                    getString(R.string.no_video_resource_banner_unit_id),
                    adContainer,
                    getString(R.string.banner_type_anchor));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // WebView state goes into outState before super saves the rest, and onCreate reads it back
        // via restoreState.
        if (webView != null) {
            webView.saveState(outState);
        }

        super.onSaveInstanceState(outState);
    }

    public final void loadUrl(String url) {
        try {
            boolean isUrl = Patterns.WEB_URL.matcher(url).matches();
            if (isUrl) {
                //urls without a scheme are opened over https
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl("https://" + url);
                }
            } else {
                // Uri.encode escapes spaces and reserved characters, so the whole input stays
                // inside the q parameter.
                webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(url));
            }
        } catch (Exception e) {
            Toast.makeText(this, "Unable to open the url", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showBookmarks() {
        DownloadIdStore downloadIdStore = new DownloadIdStore(this);
        // Bookmarks are read again from the store on each call, so the list reflects the latest
        // saved entries.
        final ArrayList bookmarks = downloadIdStore.loadBookmarks();

        // Both null and empty results show the empty-state text and hide the list.
        if (bookmarks != null && !bookmarks.isEmpty()) {

            bookmarkAdapter = new BookmarkHistoryAdapter(this, bookmarks, DEFAULT_INDEX);

            // With reverse layout and stackFromEnd both set, the first list item sits at the
            // bottom and the list fills from the bottom edge.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, true);
            layoutManager.setStackFromEnd(true);
            binding.bookmarksRecyclerView.setLayoutManager(layoutManager);
            binding.bookmarksRecyclerView.setItemAnimator(new DefaultItemAnimator());
            binding.bookmarksRecyclerView.setAdapter(bookmarkAdapter);

            binding.emptyBookmarksText.setVisibility(View.GONE);
            binding.bookmarksRecyclerView.setVisibility(View.VISIBLE);

            // Two separate BookmarkContext objects are created, but both wrap the same bookmarks
            // list instance.
            bookmarkAdapter.historyController = new BookmarkContext(this, bookmarks);

            bookmarkAdapter.bookmarkController = new BookmarkContext(this, bookmarks);

        } else {
            binding.emptyBookmarksText.setVisibility(View.VISIBLE);
            binding.bookmarksRecyclerView.setVisibility(View.GONE);
        }
    }

    public final void showWebInterstitial() {
        if (webInterstitial == null) {
            return;
        }

        // Even with a loaded manager, the ad is shown on only about half of the calls.
        if (new Random().nextBoolean()) {
            webInterstitial.showAd();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed only if it exists and is showing, since dialogs that are still
        // attached when the activity is destroyed leak their window.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }

        if (firstDialog != null && firstDialog.isShowing()) {
            firstDialog.dismiss();
        }

        if (noResourceDialog != null && noResourceDialog.isShowing()) {
            noResourceDialog.dismiss();
        }

        if (secondDialog != null && secondDialog.isShowing()) {
            secondDialog.dismiss();
        }

        if (thirdDialog != null && thirdDialog.isShowing()) {
            thirdDialog.dismiss();
        }
        // Queued download requests still run; then the executor's thread ends.
        executor.shutdown();
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Matches onResume, so selectedIndex is -1 whenever the activity returns to the
        // foreground.
        selectedIndex = -1;
    }
}
