package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: the ad events, each a no-op. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
