/*
 * Robolectric tests that start the DadFram activity fresh for each test and check its static ad
 * and store calls, and AdMobUtils, by what shows on screen: the banner's visibility and gravity,
 * the full-screen placeholder dialogs, and the view intents started. The banner is read as the
 * content frame's second child, after the Cocos2dx game view. The stub InterstitialAd finishes
 * each load only when the main looper runs, so tests call idle() before expecting a ready
 * full-screen ad. They read shown ads through ShadowDialog.getLatestDialog().
 */
package com.quarelin.DadFarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DadFramTest {

    private DadFram activity;
    private FrameLayout root;
    private View banner;

    @Before
    public void startGame() {
        // setup() takes the activity through create, start and resume, so the views exist before
        // they are looked up below.
        activity = Robolectric.buildActivity(DadFram.class).setup().get();
        root = activity.findViewById(android.R.id.content);
        // Index 1 holds only if onCreate adds the banner after the game view at index 0; the first
        // test checks that order.
        banner = root.getChildAt(1);
    }

    @Test
    public void startsWithGameViewHiddenBannerAndReadyInterstitial() {
        assertTrue(root.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(banner instanceof AdView);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Runs the stub's posted load; before this no load has finished.
        idle();
        assertTrue(AdMobUtils.showFullScreenAds());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showAdMobShowsBannerTopRightUntilAdsAreDisabled() {
        DadFram.showAdMob();
        assertShownAt(Gravity.TOP | Gravity.RIGHT);
        DadFram.disableAds();
        DadFram.showAdMob();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void hideAdMobHidesBanner() {
        DadFram.showAdMob();
        DadFram.hideAdMob();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void disableAdsHidesBannerAndStopsFullScreenAds() {
        DadFram.showAdMob();
        DadFram.disableAds();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        idle();
        DadFram.showFullAd();
        // No dialog has been shown at all in this test, so the latest stays null even after the
        // interstitial loaded during idle().
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showFullAdShowsAtMostFiveReadyInterstitials() {
        Dialog last = null;
        for (int shown = 0; shown < 5; shown++) {
            idle();
            DadFram.showFullAd();
            Dialog ad = ShadowDialog.getLatestDialog();
            // The stub's show() builds a new Dialog each time, so the same dialog here would mean
            // no new ad was shown.
            assertNotSame(last, ad);
            assertTrue(ad.isShowing());
            DadFram.showFullAd(); // none is ready while one is up: not counted
            assertSame(ad, ShadowDialog.getLatestDialog());
            ad.dismiss();
            last = ad;
        }
        idle();
        DadFram.showFullAd();
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void openStoreViewsPublisherSearch() {
        DadFram.openStore();
        assertViewed("market://search?q=pub:Example+Games");
    }

    @Test
    public void openStoreAppViewsEachAppsPage() {
        DadFram.openStoreApp("com.example.one");
        assertViewed("market://details?id=com.example.one");
        DadFram.openStoreApp("com.example.two");
        assertViewed("market://details?id=com.example.two");
    }

    @Test
    public void openWebViewsPrivacyPage() {
        DadFram.openWeb();
        assertViewed("http://www.studio.example/privacy");
    }

    @Test
    public void showAdPlacesBannerAtEachPositionAndKeepsItForOthers() {
        // Each row pairs an AdMobUtils position constant with the gravity the banner's layout
        // params must then carry.
        int[][] positions = {
                {AdMobUtils.TOP_LEFT, Gravity.TOP | Gravity.LEFT},
                {AdMobUtils.TOP_CENTER, Gravity.TOP | Gravity.CENTER_HORIZONTAL},
                {AdMobUtils.TOP_RIGHT, Gravity.TOP | Gravity.RIGHT},
                {AdMobUtils.BOTTOM_LEFT, Gravity.BOTTOM | Gravity.LEFT},
                {AdMobUtils.BOTTOM_CENTER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL},
                {AdMobUtils.BOTTOM_RIGHT, Gravity.BOTTOM | Gravity.RIGHT}};
        for (int[] position : positions) {
            AdMobUtils.hideAd();
            AdMobUtils.showAd(position[0]);
            assertShownAt(position[1]);
        }
        AdMobUtils.hideAd();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // -1 matches no row, and the banner is expected to keep the last gravity used,
        // BOTTOM|RIGHT from the final row.
        AdMobUtils.showAd(-1);
        assertShownAt(Gravity.BOTTOM | Gravity.RIGHT);
    }

    @Test
    public void showFullScreenAdsFailsWhenInterstitialLoadFailsAndLoadsAgainOnNextCall() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Kept so the connected network can be put back after the failed load.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the stub's load reports its network error when the looper runs.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DadFram.loadAd();
        idle();
        assertFalse(AdMobUtils.showFullScreenAds());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        idle();
        assertTrue(AdMobUtils.showFullScreenAds());
    }

    private static void idle() {
        // Runs every task posted to the main looper, including pending stub ad loads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertShownAt(int gravity) {
        // The cast holds only while the banner's parent is a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(gravity, params.gravity);
    }

    private void assertViewed(String uri) {
        // getNextStartedActivity takes the oldest intent not yet read, so the two checks in
        // openStoreAppViewsEachAppsPage each see their own intent, in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
