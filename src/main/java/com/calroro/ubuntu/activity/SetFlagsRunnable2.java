/*
 * Calls setFlags on the main activity reached through the interstitial listener. The listener
 * posts it 600 ms after an interstitial closes.
 */
package com.calroro.ubuntu.activity;

class SetFlagsRunnable2 implements Runnable {
    final InterstitialAdListener listener;

    SetFlagsRunnable2(InterstitialAdListener interstitialAdListener) {
        this.listener = interstitialAdListener;
    }

    @Override
    public void run() {
        this.listener.mainActivity.setFlags();
    }
}
