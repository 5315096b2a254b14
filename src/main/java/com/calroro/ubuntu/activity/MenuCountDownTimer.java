package com.calroro.ubuntu.activity;

import android.os.CountDownTimer;

class MenuCountDownTimer extends CountDownTimer {

    final StartMenuToggleListener2 toggleListener;

    MenuCountDownTimer(StartMenuToggleListener2 startMenuToggleListener2, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.toggleListener = startMenuToggleListener2;
    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    public void onTick(long millisUntilFinished) {
    }

    /**
     * Opens the start menu once the delay has passed.
     */
    public void onFinish() {
        this.toggleListener.parent.activity.showMenu();
    }
}
