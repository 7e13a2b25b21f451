/*
 * Game activity that loads the cocos2dcpp native library, creates the GL view and, in onCreate,
 * stores itself in a static field and sets up ads through AdMobUtils. Its static methods act on
 * that stored instance, so each one needs onCreate to have run first. They gate banner and
 * interstitial display on mEnableAds and count the interstitials posted by this instance.
 */
package com.quarelin.DadFarm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DadFram extends Cocos2dxActivity {
    /**
     * Reset to zero in onCreate, after loadAd().
     */
    private int fullAdsCount;

    private FrameLayout rootView = null;
	
	private static DadFram instance = null;
	public static boolean mEnableAds = false;
	
	/**
	 * Looks up the content FrameLayout once and caches it. The banner is added to it, over the
	 * game view.
	 */
	private FrameLayout GetRootView() {
	    if(rootView==null) {
	       rootView = this.getWindow().getDecorView().findViewById(android.R.id.content);
	       Log.e("ZZZZZZZZZZz", ""+rootView);
	    }
	    return rootView;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must be set before loadAd(), which reads instance.
        instance = this;
          Log.e("zzzzzzzz", "this "+this);
          
        DadFram.loadAd(); 
        fullAdsCount = 0;
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565 color, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
    	return glSurfaceView;
    }
    
    /**
     * Sets mEnableAds back to true, undoing disableAds(), and calls AdMobUtils.add() again, which
     * adds another banner on each call.
     */
    public static void loadAd(){    	
    	mEnableAds = true;
	    Log.e("ZZZZZZZZZZ", "instace " + instance);
        instance.GetRootView();
		AdMobUtils.add(instance, instance.GetRootView(), AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000", "ca-app-pub-0000000000000000/1111111111");
    }
    
    public static void showAdMob(){
    	// With ads disabled this hides the banner instead of showing it.
    	if(!mEnableAds) {
    		AdMobUtils.hideAd();    		
    	}
    	else{
    		AdMobUtils.showAd(AdMobUtils.TOP_RIGHT);
    	}
    }
    
    public static void hideAdMob(){
    	AdMobUtils.hideAd();
    }
    
    // Shows at most five interstitials per session, and none once ads are disabled.
    public static void showFullAd(){
    	if(mEnableAds && instance.fullAdsCount < 5){
			if(AdMobUtils.showFullScreenAds()){
		    	// Counted only when a show was posted. For example, four earlier shows plus one
		    	// more true return make five, which blocks any further calls.
		    	instance.fullAdsCount++;
			}
    	}
    }
    
    public static void disableAds(){
    	mEnableAds = false;
    	// fullAdsCount is kept. From here on, the flag alone blocks showFullAd().
    	AdMobUtils.hideAd();
    }
    
    public static void openStore(){
    	instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Games")));
    }
    
    public static void openStoreApp(String app){    	
    	// app is appended as the store details id without any encoding.
    	instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+app)));
    }
    
    public static void openWeb(){
    	instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri
    			.parse("http://www.studio.example/privacy")));
    }
    
    static {
        // Runs when the class loads, before onCreate, so the native library is loaded before the
        // Cocos2dx activity starts.
        System.loadLibrary("cocos2dcpp");
    }
}
