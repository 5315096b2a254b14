package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdSize (no ad is served): the banner size constants.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
