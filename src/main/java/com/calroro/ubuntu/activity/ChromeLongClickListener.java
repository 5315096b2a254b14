package com.calroro.ubuntu.activity;

import android.view.View;

/**
 * On a long press of the chrome icon, opens the app-change popup for the "chrome" entry.
 */
class ChromeLongClickListener implements View.OnLongClickListener {

    final MainActivityInitTask task;

    ChromeLongClickListener(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public boolean onLongClick(View v) {
        task.activity.changeAppPopup(v, "chrome", "", "", true);
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
