package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (no ad is served): the callbacks an ad view or interstitial
 * reports to; each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
