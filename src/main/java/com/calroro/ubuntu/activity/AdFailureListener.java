/*
 * Clears the ad container when an ad request fails, so the layout does not keep an empty ad area.
 */
package com.calroro.ubuntu.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {

    final ThemesActivity activity;
    final LinearLayout adContainer;

    AdFailureListener(ThemesActivity activity, LinearLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // Removing every child view drops the failed ad view.
        adContainer.removeAllViews();
    }
}
