/*
 * Builds the home screen: onCreate binds the inflated layout view by view, fails fast with the id
 * of any missing view, then fills a grid of services and an expandable history list and attaches
 * click, editor, menu and back-press listeners. Below Android 13 it asks for storage write
 * permission, and it records a lasting refusal under "doNotAsk" in preferences so that later calls
 * show a settings dialog instead of the system prompt. When a network is available it creates a
 * Play app update manager and fetches update info. The manager's listener is registered in
 * onCreate and onStart and removed in onStop. The screen also loads an interstitial and, when
 * consent and non-premium status allow, a native ad in one of three slots.
 */
package com.selvivio.downloader.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.widget.NestedScrollView;
import app.listeners.BackPressHandler;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.MobileAds;
import app.databinding.HomePageBinding;
import app.utils.KeyboardUtils;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selvivio.downloader.R;
import com.selvivio.downloader.Utils.ExpandGridView;
import com.selvivio.downloader.Utils.ExpandListView;

import app.nativead.NativeAdManager;

import ads.AdsInitListener;

import app.storage.DownloadIdStore;

import premium.PremiumHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.databinding.ActivityHomeBinding;

import o5.c_2;
import com.google.android.ump.ConsentInformation;

import permissions.PermissionRequester;

import app.ads.InterstitialManager;
import app.listeners.EditorActionListener;
import app.listeners.HomeCallback;
import app.listeners.HomeChildClickListener;
import app.listeners.HomeClickListener;
import app.listeners.HomeDialogClickListener;
import app.listeners.HomeMenuListener;
import app.listeners.SiteItemClickListener;

import app.ui.AppGridAdapter;
import app.ui.GroupedListAdapter;
import app.ads.AdCallbackBase;
import app.storage.HistoryRows;

public class HomeActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any listener that reads binding.homePage or binding.toolbar is
     * attached, so those reads never see null.
     */
    public ActivityHomeBinding binding;
    public SharedPreferences prefs;
    /**
     * Passed as the last argument of AdsInitListener when the native ad is requested.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Constructed during field initialization with this activity and a StartActivityForResult
     * contract, so it exists before onCreate runs.
     */
    public final PermissionRequester permissionRequester = new PermissionRequester(
            this,
            new ActivityResultContracts.StartActivityForResult()
    );

    public AppGridAdapter appsAdapter;

    /**
     * Parallel to serviceIcons: index i of each array feeds the same grid tile, so both arrays
     * must keep the same length and order.
     */
    public final String[] serviceNames = {"Facebook", "Instagram", "Vimeo", "Dailymotion"};

    public ExpandGridView gridApps;
    public final int[] serviceIcons = {
            R.drawable.ic_facebook,
            R.drawable.ic_instagram,
            R.drawable.ic_vimeo,
            R.drawable.ic_dailymotion
    };

    public ExpandListView expandableListView;
    /**
     * Holds the group keys of mapList in the HashMap's iteration order, which is not tied to
     * insertion order, so the on-screen order of the two groups is not fixed by loadHistory.
     */
    public ArrayList keylist;
    public HashMap<String, ArrayList> mapList;

    /**
     * Stays null when onCreate finds no network, so releaseUpdateListener and onStart check for
     * null before using it.
     */
    public AppUpdateManager appUpdateManager;
    public HomeCallback updateListener;

    public InterstitialManager interstitialManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that every required child can be checked before the view
        // becomes the content view.
        View root = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        View homePageView = ViewBindings.findChildViewById(root, R.id.hom_page_view);
        if (homePageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.hom_page_view)));
        }

        // Bind the views of the included home page; stop at the first missing one
        HomePageBinding homePage = null;
        int missingId;
        // missingId is set before each lookup, so after a break it names the view that was not
        // found and the throw below reports that resource name.
        bindHomePage:
        {
            missingId = R.id.adView;
            FrameLayout adView = ViewBindings.findChildViewById(homePageView, R.id.adView);
            if (adView == null) break bindHomePage;
            missingId = R.id.adView1;
            FrameLayout adView1 = ViewBindings.findChildViewById(homePageView, R.id.adView1);
            if (adView1 == null) break bindHomePage;
            missingId = R.id.adView2;
            FrameLayout adView2 = ViewBindings.findChildViewById(homePageView, R.id.adView2);
            if (adView2 == null) break bindHomePage;
            missingId = R.id.btn_buy_premium;
            MaterialButton btnBuyPremium = ViewBindings.findChildViewById(homePageView, R.id.btn_buy_premium);
            if (btnBuyPremium == null) break bindHomePage;
            missingId = R.id.btnHowtoDownload;
            MaterialButton btnHowtoDownload = ViewBindings.findChildViewById(homePageView, R.id.btnHowtoDownload);
            if (btnHowtoDownload == null) break bindHomePage;
            missingId = R.id.expandableListView;
            ExpandListView historyListView = ViewBindings.findChildViewById(homePageView, R.id.expandableListView);
            if (historyListView == null) break bindHomePage;
            missingId = R.id.feedbackView;
            LinearLayout feedbackView = ViewBindings.findChildViewById(homePageView, R.id.feedbackView);
            if (feedbackView == null) break bindHomePage;
            missingId = R.id.grid_apps;
            ExpandGridView appsGridView = ViewBindings.findChildViewById(homePageView, R.id.grid_apps);
            if (appsGridView == null) break bindHomePage;
            missingId = R.id.moreView;
            ConstraintLayout moreView = ViewBindings.findChildViewById(homePageView, R.id.moreView);
            if (moreView == null) break bindHomePage;

            homePage = new HomePageBinding();
            // The cast requires the included page's root to be a NestedScrollView; any other root
            // type throws ClassCastException here.
            homePage.root = (NestedScrollView) homePageView;
            homePage.adSlot = adView;
            homePage.adSlot1 = adView1;
            homePage.adSlot2 = adView2;
            homePage.premiumButton = btnBuyPremium;
            homePage.howToDownloadButton = btnHowtoDownload;
            homePage.historyList = historyListView;
            homePage.feedbackRow = feedbackView;
            homePage.appsGrid = appsGridView;
            homePage.moreSection = moreView;
        }
        if (homePage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(homePageView.getResources().getResourceName(missingId)));
        }

        ActivityHomeBinding rootBinding = null;
        bindRoot:
        {
            missingId = R.id.nestedScroll;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(root, R.id.nestedScroll);
            if (nestedScroll == null) break bindRoot;
            missingId = R.id.search_box;
            TextInputEditText searchBox = ViewBindings.findChildViewById(root, R.id.search_box);
            if (searchBox == null) break bindRoot;
            missingId = R.id.search_container;
            TextInputLayout searchContainer = ViewBindings.findChildViewById(root, R.id.search_container);
            if (searchContainer == null) break bindRoot;
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
            if (toolbar == null) break bindRoot;

            // The root is the CoordinatorLayout itself and is passed twice, once as the binding
            // root and once as its coordinator field.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
            rootBinding = new ActivityHomeBinding(coordinatorLayout, homePage, nestedScroll, searchBox, searchContainer,
                    toolbar, coordinatorLayout);
        }
        if (rootBinding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }

        binding = rootBinding;
        setContentView(root);
        // Needs binding to be assigned first, since the toolbar comes from it.
        setSupportActionBar(binding.toolbar);

        appsAdapter = new AppGridAdapter(this, serviceNames, serviceIcons);
        // Found by id in the content view set above, so this lookup must come after
        // setContentView.
        gridApps = findViewById(R.id.grid_apps);
        gridApps.setAdapter(appsAdapter);

        gridApps.setExpanded(true);
        gridApps.setOnItemClickListener(new SiteItemClickListener(this, 0));

        // Keeps the soft keyboard hidden when the screen opens, even though the search box can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // onResume calls loadHistory too, so the list is built twice on a fresh start.
        loadHistory();

        // The listener classes are shared and take an integer that selects the action:
        // HomeClickListener receives 0, 1, 2 and 3 across this class, for the how-to button, the
        // feedback row, the premium button and the install snackbar action.
        binding.searchEditText.setOnEditorActionListener(new EditorActionListener(this, 0));

        binding.homePage.howToDownloadButton.setOnClickListener(new HomeClickListener(this, 0));

        binding.homePage.feedbackRow.setOnClickListener(new HomeClickListener(this, 1));

        binding.toolbar.setOnMenuItemClickListener(new HomeMenuListener(this));

        // Premium users see the button restyled with a crown icon and different text; the click
        // listener below is attached in both cases.
        if (PremiumHelper.isPremium(this)) {
            binding.homePage.premiumButton.setText(getString(R.string.you_are_a_premium_user));
            binding.homePage.premiumButton.setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_round_crown));
            binding.homePage.premiumButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
        }
        binding.homePage.premiumButton.setOnClickListener(new HomeClickListener(this, 2));

        // Must be assigned before requestStoragePermission, which reads "doNotAsk" from prefs when
        // the permission is denied below Android 13.
        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        requestStoragePermission();


        // Without a network no update manager is created, appUpdateManager stays null, and the
        // start and stop hooks skip registration.
        if (AdCallbackBase.isNetworkAvailable(this)) {
            try {
                AppUpdateManager manager = AppUpdateManagerFactory.create(getApplicationContext());
                appUpdateManager = manager;
                HomeCallback listener = updateListener = new HomeCallback(this);
                // Registration and unregistration all synchronize on the manager instance, both
                // here and in onStart and releaseUpdateListener.
                synchronized (manager) {
                    manager.registerListener(listener);
                }
                checkForUpdate();
            } catch (Exception ex) {
                Toast.makeText(this, "Unable to check Update!!", Toast.LENGTH_SHORT).show();
            }
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, true, 1));

        // The interstitial is created and loadAd() is called once per onCreate.
        interstitialManager = new InterstitialManager(this, getString(R.string.home_interstitial_unit_id));
        interstitialManager.loadAd();

        // In the slot pick below, the first nextBoolean chooses adSlot1 half the time. Otherwise a
        // second coin picks adSlot or adSlot2, so each of those gets a quarter.
        NativeAdManager loader = new NativeAdManager(this);
        // Pick one of the three ad slots at random
        FrameLayout adContainer = new Random().nextBoolean()
                ? new Random().nextBoolean() ? binding.homePage.adSlot : binding.homePage.adSlot2
                : binding.homePage.adSlot1;

        // The ad request below is skipped only when this id is null.
        String dashNativeID = getString(R.string.dash_banner_native_ad_unit_id);

        // The native ad is requested only when consent allows ads, the user is not premium, the
        // unit id is non-null and a network is available. Only then is MobileAds initialized here.
        if (((ConsentInformation) c_2.a(this).h.c_3()).canRequestAds() && !PremiumHelper.isPremium(this)) {
            if (dashNativeID != null) {
                if (AdCallbackBase.isNetworkAvailable(this)) {
                    MobileAds.initialize(this, new AdsInitListener(loader, dashNativeID, adContainer, DEFAULT_FLAG));
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] grantedPermissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, grantedPermissions, grantResults);
        // 101 is the request code that requestStoragePermission passes to the system prompt.
        if ((requestCode == 101)) {
            for (String permission : grantedPermissions) {
                // A true rationale means the user refused but the system still allows asking, so
                // the prompt is shown again at once.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                if (showRationale) {
                    requestStoragePermission();
                } else {
                    // Otherwise the permission status is checked for the calling process, and the
                    // package name is passed only when that caller is this process.
                    int permissionStatus = PermissionChecker.checkPermission(this, permission, Binder.getCallingPid(), Binder.getCallingUid(), Binder.getCallingPid() == android.os.Process.myPid() ?
                            getPackageName() : null);

                    // For a lasting refusal, "doNotAsk" is stored, so the next
                    // requestStoragePermission shows the settings dialog; return then stops the
                    // loop, so at most one dialog comes from a single result.
                    if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("doNotAsk", true);
                        editor.apply();
                        requestStoragePermission();
                        return;
                    }
                }
            }
        }
    }

    public final void requestStoragePermission() {

        // From Android 13 (TIRAMISU) on, nothing is checked or requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (result == PackageManager.PERMISSION_DENIED) {

                // "doNotAsk" defaults to false, so the first denied check shows the system prompt
                // rather than the dialog.
                if (!prefs.getBoolean("doNotAsk", false)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            101);
                } else {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
                    dialog.setTitle("Request Permission");
                    dialog.setMessage("Storage permission is required to access this application. Please follow below steps to allow permission from setting.\n\n1. Open Setting\n2. Tap App Permission\n3. Allow all permission");
                    dialog.setPositiveButton(
                            "Open Setting",
                            new HomeDialogClickListener(this, 1)
                    );
                    dialog.setNegativeButton(
                            "Close",
                            new HomeDialogClickListener(this, 2)
                    );
                    // Not cancelable, so only the two buttons close the dialog.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Requires appUpdateManager to be set; it is called after creation in onCreate and again from
     * onActivityResult when an update fails.
     */
    public final void checkForUpdate() {
        // Request the update info of this package from the Play update service
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        HomeMenuListener listener = new HomeMenuListener(this);
        // The success result goes to a HomeMenuListener, the same class used for toolbar menu
        // clicks.
        appUpdateInfoTask.addOnSuccessListener(listener);
    }

    public final void openWebPage(String url) {
        // Hides the keyboard before WebActivity starts; the URL is passed under the extra key
        // "webUrl".
        KeyboardUtils.hide(this);
        Intent intent = new Intent(this, WebActivity.class)
                .putExtra("webUrl", url);
        startActivity(intent);
    }

    public final void showInstallSnackbar() {
        // Anchored on the root view of the content frame; the install action uses
        // HomeClickListener tag 3.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content).getRootView(),
                        getString(R.string.new_app_is_ready),
                        -2
                );
        snackbar.setAction(getString(R.string.install), new HomeClickListener(this, 3));
        snackbar.show();
    }

    /**
     * Removes the same listener instance that onCreate and onStart registered; the null check
     * covers the case where no network was found in onCreate.
     */
    public final void releaseUpdateListener() {
        AppUpdateManager manager = appUpdateManager;
        if (manager != null) {
            HomeCallback listener = updateListener;
            synchronized (manager) {
                manager.unregisterListener(listener);
            }
        }
    }

    public final void loadHistory(){
        // Rebuilds the map, the keys and the adapter on every call, so each call replaces the list
        // contents entirely.
        expandableListView = findViewById(R.id.expandableListView);

        mapList = new HashMap<>();
        DownloadIdStore dbHelper = new DownloadIdStore(this);

        // The history is read from the store twice and passed to HistoryRows.latestUrls with a
        // count of 30 and of 5, each with its own empty-state text.
        ArrayList historyList = HistoryRows.latestUrls(30, "No History Found", dbHelper.getHistory());
        ArrayList recentHistoryList = HistoryRows.latestUrls(5, "No Recent Visit Found", dbHelper.getHistory());

        mapList.put("History",historyList);
        mapList.put("Recent visits", recentHistoryList);

        keylist = new ArrayList<>(mapList.keySet());

        GroupedListAdapter expandableListAdapter = new GroupedListAdapter(this, keylist, mapList);
        expandableListView.setAdapter(expandableListAdapter);

        // The child click listener is replaced on every call along with the adapter.
        expandableListView.setOnChildClickListener(new HomeChildClickListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 123, RESULT_CANCELED (0) shows a cancel toast ending in 0. Any other
        // result that is not OK shows a failure toast and checks for the update again, while
        // RESULT_OK shows a success toast.
        if (requestCode == 123) {
            if (resultCode != RESULT_OK) {
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(), getString(R.string.update_canceled_by_user_result_code) + resultCode, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.update_failed_result_code) + resultCode, Toast.LENGTH_LONG).show();
                    checkForUpdate();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.update_success_result_code) + resultCode, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Returns the superclass result after the menu is inflated, so the toolbar shows the home
        // menu items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads history on each return to the foreground, so the list reflects the store at that
        // moment.
        loadHistory();
    }

    /**
     * The update listener is registered again on every start, as it is removed on every stop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Null when no network was found in onCreate, so registration is skipped.
        if (appUpdateManager != null) {
            synchronized (appUpdateManager) {
                appUpdateManager.registerListener(updateListener);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Paired with onStart, so the listener is detached while the screen is not visible.
        releaseUpdateListener();
    }
}
