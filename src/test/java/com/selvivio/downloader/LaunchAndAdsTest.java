/*
 * Drives the launch screen, the remove-ads purchase screen and the ad managers through
 * Robolectric, and checks what a user would see. Each test builds its activities fresh after the
 * billing stub has been emptied. It then registers the product and purchase state it needs, clicks
 * views through the generated binding and drains the main looper so that posted callbacks have run
 * before anything is asserted. Most tests then read toasts, started intents, view visibility or
 * premium state. The premium test goes on to check that the interstitial, native and banner
 * managers add no ads afterwards.
 */
package com.selvivio.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.RemoveAdsActivity;
import com.selvivio.downloader.Activities.RoutingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ads.AdsInitListener;
import app.ads.InterstitialManager;
import app.banner.BannerAdManager;
import app.nativead.NativeAdManager;
import premium.PremiumHelper;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndAdsTest {
    /**
     * Product id the tests register with the billing stub for the remove-ads screen; the screen
     * then shows this product's title, description and price.
     */
    private static final String LIFETIME = "remove_ads_lifetime";

    @Before
    public void emptyStore() {
        // BillingClient keeps products and purchases in static state, so it is emptied before each
        // test to keep one test's store from leaking into the next.
        BillingClient.clear();
    }

    /**
     * setup() runs the activity through create, start and resume, so the screen has already
     * queried its product by the time this returns.
     */
    private RemoveAdsActivity removeAds() {
        return Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
    }

    /**
     * Clicks buy, then drains the main looper so that billing results posted back to the main
     * thread, and the toasts or layout changes they cause, happen before the caller asserts.
     */
    private void buy(RemoveAdsActivity activity) {
        activity.binding.buyButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launchOpensHomeOnceAndFinishes() {
        RoutingActivity activity = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        // The first started intent must be HomeActivity, and the second lookup must return null,
        // which proves that only one activity was launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchOfflineGoesStraightOn() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline; routing must still reach
        // HomeActivity and finish.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RoutingActivity activity = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productShownAndUnpaidFlowIsCancelled() {
        // Arguments are id, title, description and price, in the order the assertions below read
        // them back.
        BillingClient.addProduct(LIFETIME, "No ads", "Removes every ad", "$2.99");
        RemoveAdsActivity activity = removeAds();
        assertEquals(View.VISIBLE, activity.binding.purchaseLayout.getVisibility());
        assertEquals("No ads", activity.binding.titleText.getText().toString());
        assertEquals("$2.99", activity.binding.priceText.getText().toString());
        assertEquals("Removes every ad", activity.binding.descriptionText.getText().toString());
        buy(activity);
        assertEquals("Purchase cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumHelper.isPremium(activity));
    }

    @Test
    public void missingProductShowsMessages() {
        RemoveAdsActivity activity = removeAds();
        // With no product registered, the details query fails during setup, so this toast already
        // exists before anything is clicked.
        assertEquals("Unable to get details", ShadowToast.getTextOfLatestToast());
        buy(activity);
        assertEquals("Item not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseIsStoredShownAndRemovesAds() {
        BillingClient.addProduct(LIFETIME, "No ads", "Removes every ad", "$2.99");
        // Purchase state 1 is handled as a completed purchase, while state 2 in the pending test
        // is held back; the store is only marked premium once buy is clicked.
        BillingClient.addPurchase(LIFETIME, 1);
        RemoveAdsActivity activity = removeAds();
        assertFalse(PremiumHelper.isPremium(activity));
        buy(activity);
        assertTrue(PremiumHelper.isPremium(activity));
        assertEquals(View.VISIBLE, activity.binding.purchasedLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.purchaseLayout.getVisibility());

        // The restart button relaunches RoutingActivity so that the app starts again with premium
        // applied.
        activity.binding.restartButton.performClick();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoutingActivity.class.getName(), restart.getComponent().getClassName());

        // Every ad is off now.
        InterstitialManager interstitial = new InterstitialManager(activity, "unit/i");
        interstitial.loadAd();
        assertNull(interstitial.ad);
        FrameLayout container = new FrameLayout(activity);
        new NativeAdManager(activity).load(container, "unit/n");
        new BannerAdManager(activity, 6).loadBanner("unit/b", container, "anchor");
        // The banner manager sizes itself from the container after layout, so a 720 px wide layout
        // and the global-layout callback are driven by hand here.
        container.layout(0, 0, 720, 100);
        container.getViewTreeObserver().dispatchOnGlobalLayout();
        // Neither the native manager nor the banner manager may add a child view once the user is
        // premium.
        assertEquals(0, container.getChildCount());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(findText(home.getWindow().getDecorView(), "You are a premium user"));
    }

    @Test
    public void pendingPurchaseShowsSnackbarAndStoresNothing() {
        BillingClient.addProduct(LIFETIME, "No ads", "Removes every ad", "$2.99");
        // Purchase state 2 stands for a pending order: the screen shows a snackbar and premium
        // stays false.
        BillingClient.addPurchase(LIFETIME, 2);
        RemoveAdsActivity activity = removeAds();
        buy(activity);
        // The snackbar text is found by searching the root layout's view tree, not through the
        // toast shadow.
        assertNotNull(findText(activity.binding.rootLayout, activity.getString(R.string.one_order_is_pending_desc)));
        assertFalse(PremiumHelper.isPremium(activity));
    }

    @Test
    public void restoreWithNothingFailsAndCloseFinishes() {
        RemoveAdsActivity activity = removeAds();
        // Restore with an empty store has to report failure through a toast after the posted
        // callback runs.
        activity.binding.restoreButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Restore failed: no purchase found", ShadowToast.getTextOfLatestToast());
        activity.binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdsFillBothLayoutsAndHideEmptyFields() {
        RemoveAdsActivity activity = removeAds();
        NativeAdManager manager = new NativeAdManager(activity);
        FrameLayout small = new FrameLayout(activity);
        manager.load(small, "unit/small");
        FrameLayout large = new FrameLayout(activity);
        // Index 0 with a null initialization status makes the listener load the large native
        // layout into the given container, as the loop below checks.
        new AdsInitListener(manager, "unit/large", large, 0).onInitializationComplete(null);
        for (FrameLayout container : new FrameLayout[] {small, large}) {
            assertTrue(container.getChildAt(0) instanceof NativeAdView);
            // The icon is GONE in both layouts while the body stays visible, so fields without
            // content are hidden and fields with content are shown.
            assertEquals(View.GONE, container.findViewById(R.id.ad_icon).getVisibility());
            assertEquals(View.VISIBLE, container.findViewById(R.id.ad_body).getVisibility());
        }
        // Each layout shows the unit id it was loaded with as text, which tells the two loads
        // apart.
        assertNotNull(findText(small, "unit/small"));
        assertNotNull(findText(large, "unit/large"));
        // Only the large layout has a media view, and it is hidden as well.
        assertEquals(View.GONE, large.findViewById(R.id.ad_media).getVisibility());
    }

    @Test
    public void anchoredBannerTakesContainerWidth() {
        RemoveAdsActivity activity = removeAds();
        FrameLayout container = new FrameLayout(activity);
        new BannerAdManager(activity, 6).loadBanner("unit/banner", container, "anchor");
        container.layout(0, 0, 720, 100);
        container.getViewTreeObserver().dispatchOnGlobalLayout();
        float density = activity.getResources().getDisplayMetrics().density;
        View placeholder = findText(container, "unit/banner");
        // The expected width truncates px to whole dp and back to px. For example, 720 px at
        // density 2.625 gives 274 dp, and 274 × 2.625 = 719.25, which truncates to 719 px; at
        // density 2.0 it stays 720.
        assertEquals((int) ((int) (720 / density) * density), placeholder.getLayoutParams().width);
    }

    @Test
    public void dismissedInterstitialLoadsTheNext() {
        InterstitialManager manager = new InterstitialManager(removeAds(), "unit/i");
        manager.loadAd();
        // Keep the first ad so that, after showAd dismisses it, the test can prove a different ad
        // object was loaded in its place.
        Object first = manager.ad;
        assertNotNull(first);
        manager.showAd();
        assertNotNull(manager.ad);
        assertNotSame(first, manager.ad);
    }

    /**
     * Depth-first, pre-order search for a TextView whose text equals the given string exactly. It
     * returns the first match found, or null when the subtree holds none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
