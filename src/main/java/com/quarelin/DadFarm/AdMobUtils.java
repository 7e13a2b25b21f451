/*
 * Keeps one banner and one interstitial ad in static state shared by every caller, so add() must
 * run before the other public methods do anything; until then they return early or return false.
 * add() attaches the banner to the given layout, starts its load while it is hidden, and starts
 * the first interstitial load. showAd() and hideAd() only move the banner and toggle its
 * visibility on the UI thread. showFullScreenAds() checks a ready flag, which the listener sets
 * when a load succeeds, to decide whether to post a show, and it clears that flag once the ad is
 * shown.
 */
package com.quarelin.DadFarm;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobUtils {

    /**
     * Position codes for showAd(). Any other value keeps the banner's current layout and only
     * makes it visible.
     */
    public static final int TOP_LEFT = 0;
    public static final int TOP_CENTER = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_LEFT = 3;
    public static final int BOTTOM_CENTER = 4;
    public static final int BOTTOM_RIGHT = 5;

    private static InterstitialAd mInterstitialAd;
    private static Activity mActivity;
    private static FrameLayout mRootView;
    private static AdView mAdView;
    /**
     * True while an interstitial load is requested and has not failed. It stays true after a
     * successful load and is set again when a close starts the next load.
     */
    private static boolean mRequestFullScreenAd;
    /**
     * Set by onAdLoaded and cleared by a failed load or a show. showFullScreenAds() relies on it
     * before posting, then checks isLoaded() again on the UI thread.
     */
    private static boolean mInterstitialAdReady;

    static boolean mEnable = false;
    static boolean hck = false;

    /**
     * Creates and adds views directly, so it has to run on the UI thread. Each call replaces every
     * stored reference.
     */
    public static AdView add(Activity pContext, FrameLayout rootView, AdSize pSize, String pId, String pInterstitialAdId){

        mActivity = pContext;
        mRootView = rootView;
        mEnable = true;

        mAdView = new AdView(pContext); 
        mAdView.setAdSize(pSize); 
        mAdView.setAdUnitId(pId);
        
        // These MATCH_PARENT params last only until the first showAd() call with a known position
        // swaps them for WRAP_CONTENT ones.
        FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pm.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mAdView.setLayoutParams(pm);
        
        mRootView.addView(mAdView);
        mAdView.loadAd(createAdRequest());
        // The banner loads while it is invisible so showAd() can reveal it at once. INVISIBLE
        // keeps its layout and its loaded ad.
        mAdView.setVisibility(View.INVISIBLE);
        
        mInterstitialAd = new InterstitialAd(pContext);
        mInterstitialAd.setAdUnitId(pInterstitialAdId);
        // A close or leaving the app starts a new load, so one interstitial stays queued. A failed
        // load clears the ready and request flags, so the next showFullScreenAds() loads again.
        mInterstitialAd.setAdListener(new AdListener() {
        	@Override
        	public void onAdClosed() {
        		super.onAdClosed();
        		requestNewInterstitialAd();
        	}
        	@Override
        	public void onAdFailedToLoad(int errorCode) {
        		super.onAdFailedToLoad(errorCode);
                setInterstitialAdReady(false);
                mRequestFullScreenAd = false;
        	}
        	@Override
        	public void onAdLeftApplication() {
        		super.onAdLeftApplication();
        		requestNewInterstitialAd();
        	}
        	@Override
        	public void onAdLoaded() {
        		super.onAdLoaded();
        		setInterstitialAdReady(true);
        	}
        });
        requestNewInterstitialAd();
        return mAdView;
    } 
    
    private static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
    
    /**
     * Does nothing until add() has run. The request flag is set before posting and cleared by a
     * failed load, so showFullScreenAds() asks for a load again only after one has failed.
     */
    private static void requestNewInterstitialAd() {
    	if (null != mActivity && null != mInterstitialAd) {
        	mRequestFullScreenAd = true;
        	// Posting lets this be called from any thread. An exception from loadAd is swallowed
        	// and the request flag stays set, so showFullScreenAds() will not ask again until a
        	// failed load clears it.
        	mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						mInterstitialAd.loadAd(createAdRequest());
					}catch(Exception e) {
						
					}
				}
			});
    	}	
    }
    
    /**
     * For example, TOP_RIGHT (2) gives WRAP_CONTENT params with gravity TOP|RIGHT, then VISIBLE.
     * Both happen in one posted task.
     */
    public static void showAd(final int pos) {
    	if (null != mActivity && null != mAdView) {
	    	mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					switch (pos) {
					case TOP_LEFT:
					{
						FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				    	pm.gravity = Gravity.TOP | Gravity.LEFT;
						mAdView.setLayoutParams(pm);
					}
						break;
					case TOP_CENTER:
					{
						FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				    	pm.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
						mAdView.setLayoutParams(pm);
					}
						break; 
					case TOP_RIGHT:
					{
						FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				    	pm.gravity = Gravity.TOP | Gravity.RIGHT;
						mAdView.setLayoutParams(pm);
					}
						break; 
					case BOTTOM_LEFT:
					{
						FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				    	pm.gravity = Gravity.BOTTOM | Gravity.LEFT;
						mAdView.setLayoutParams(pm);
					}
						break; 
					case BOTTOM_CENTER:
					{
						FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				    	pm.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
						mAdView.setLayoutParams(pm);
					}
						break; 
					case BOTTOM_RIGHT:
					{
						FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				    	pm.gravity = Gravity.BOTTOM | Gravity.RIGHT;
						mAdView.setLayoutParams(pm);
					}
						break; 		
					default:
						break;
					}          
					
					// Runs for every pos, including values that fall to default.
					mAdView.setVisibility(View.VISIBLE);
				}
			});
    	}
    }

    /**
     * Uses INVISIBLE, not GONE, so the banner keeps its space and its loaded ad.
     */
    public static void hideAd(){
    	if (null != mActivity && null != mAdView) {
	    	mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mAdView.setVisibility(View.INVISIBLE);
				}
			});
    	}
    }
    
    /**
     * Returns true when a show was posted, not when an ad appeared. The posted task shows the ad
     * only if isLoaded() still holds. Returns false before add() or while no interstitial is
     * ready.
     */
    public static boolean showFullScreenAds(){
       if (null != mActivity && null != mInterstitialAd) {
    	   // Asks for a load only when none is pending. Repeated calls while a load is pending add
    	   // no new load.
    	   if (!mRequestFullScreenAd) {
    		   requestNewInterstitialAd();
    	   }
    	   if (mInterstitialAdReady) {
    		   mActivity.runOnUiThread(new Runnable() {
       			@Override
       			public void run() {
       				if (mInterstitialAd.isLoaded()) {
       					mInterstitialAd.show();    
       					// Cleared right away so a second call before the next load finishes
       					// returns false.
       					setInterstitialAdReady(false);
       				}
       			}
    		   });
    		   return true;
    	   }    	   
    	   return false;
       }
       return false;
    }
    
    private static void setInterstitialAdReady(boolean pValue) {
        mInterstitialAdReady = pValue;
    }
     
}
