package com.calroro.ubuntu.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class LiveWallpaperAdListener extends AdListener {

    final LinearLayout adContainer;
    final LiveWallpaperActivity liveWallpaperActivity;

    LiveWallpaperAdListener(LiveWallpaperActivity liveWallpaperActivity, LinearLayout linearLayout) {
        this.liveWallpaperActivity = liveWallpaperActivity;
        this.adContainer = linearLayout;
    }

    /**
     * On load failure the banner view is removed, so the container shows no empty space.
     */
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        adContainer.removeAllViews();

    }
}
