package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest (no ad is served): a request built by its Builder; loading one
 * always ends in a "no fill" failure.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
