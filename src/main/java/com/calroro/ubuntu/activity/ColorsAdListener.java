/*
 * Ad listener for the colors screen whose only added behaviour is on a failed load: after the base
 * handling, it removes every child view from the container it was given.
 */
package com.calroro.ubuntu.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class ColorsAdListener extends AdListener {

    final LinearLayout adContainer;

    final ColorsActivity colorsActivity;

    ColorsAdListener(ColorsActivity colorsActivity, LinearLayout linearLayout) {
        this.colorsActivity = colorsActivity;
        this.adContainer = linearLayout;
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.adContainer.removeAllViews();
    }
}
