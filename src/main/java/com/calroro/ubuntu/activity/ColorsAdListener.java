package com.calroro.ubuntu.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class ColorsAdListener extends AdListener {

    final LinearLayout adContainer;

    final ColorsActivity colorsActivity;

    ColorsAdListener(ColorsActivity colorsActivity2, LinearLayout linearLayout) {
        this.colorsActivity = colorsActivity2;
        this.adContainer = linearLayout;
    }

    /**
     * Emptying the container removes the failed banner, so no blank ad slot stays on screen.
     */
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.adContainer.removeAllViews();
    }
}
