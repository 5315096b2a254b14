/*
 * Listens to a banner ad. When loading fails, it empties the linear layout that holds the ad so no
 * failed ad view stays on screen.
 */
package com.calroro.ubuntu.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdContainerListener extends AdListener {
    final FileBrowserActivity fileBrowser;
    final LinearLayout adContainer;

    AdContainerListener(FileBrowserActivity fileBrowserActivity, LinearLayout linearLayout) {
        this.fileBrowser = fileBrowserActivity;
        this.adContainer = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // Removes every child view, which leaves the container itself in place but empty.
        this.adContainer.removeAllViews();
    }
}
