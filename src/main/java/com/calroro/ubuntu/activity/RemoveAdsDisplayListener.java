/*
 * Listens to the StartApp ad shown after an interstitial fails to load. When the ad is displayed,
 * it offers the remove-ads dialog unless the showRemoveAdDialog preference is false. Hidden,
 * clicked and not-displayed events do nothing.
 */
package com.calroro.ubuntu.activity;

import com.calroro.ubuntu.dialogs.RemoveAdsDialog;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class RemoveAdsDisplayListener implements AdDisplayListener {
    final InterstitialAdListener listener;

    RemoveAdsDisplayListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void adHidden(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
        // The preference defaults to true, so the dialog keeps appearing until false is stored.
        if (this.listener.mainActivity.sharedPreferences.getBoolean("showRemoveAdDialog", true)) {

            new RemoveAdsDialog(this.listener.mainActivity, "Remove Ads", "Do you want to remove ads?", "no_ads", this.listener.mainActivity.editor).showDialog();
        }
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {

    }
}
