/*
 * Acts as a one-shot delay. onTick does nothing, and onFinish calls showMenu on the activity
 * reached through the toggle listener's parent, so the menu appears once millisInFuture has
 * elapsed.
 */
package com.calroro.ubuntu.activity;

import android.os.CountDownTimer;

class MenuCountDownTimer extends CountDownTimer {

    final StartMenuToggleListener2 toggleListener;

    MenuCountDownTimer(StartMenuToggleListener2 toggleListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.toggleListener = toggleListener;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        this.toggleListener.parent.activity.showMenu();
    }
}
