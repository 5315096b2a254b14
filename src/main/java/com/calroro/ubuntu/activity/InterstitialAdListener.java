/*
 * Reacts to interstitial ad events for the main activity. On close it starts loading the next
 * interstitial, may offer the remove-ads dialog, and reapplies flags after a delay. On each load
 * failure except the first, it shows a StartApp ad instead.
 */
package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.dialogs.RemoveAdsDialog;
import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final MainActivity mainActivity;

    InterstitialAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.mainActivity.requestNewInterstitial();
        if (this.mainActivity.sharedPreferences.getBoolean("showRemoveAdDialog", true)) {
            new RemoveAdsDialog(this.mainActivity, "Remove Ads", "Do you want to remove ads?",
                    "no_ads", this.mainActivity.editor).showDialog();
        }
        // setFlags runs 600 ms later through grid_layout's message queue.
        this.mainActivity.grid_layout.postDelayed(new SetFlagsRunnable2(this), 600);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // The first failure only clears isFirstTimeLoading. Each later failure falls back to the
        // StartApp ad.
        if (this.mainActivity.isFirstTimeLoading) {
            this.mainActivity.isFirstTimeLoading = false;
        } else {
            this.mainActivity.startAppAd.showAd(new RemoveAdsDisplayListener(this));
        }
    }
}
