/*
 * Long-press handler that opens the change-app popup for the call slot with empty string
 * arguments.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

class CallLongClickListener implements View.OnLongClickListener {
    final MainActivityInitTask task;

    CallLongClickListener(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public boolean onLongClick(View v) {
        this.task.activity.changeAppPopup(v, "call", "", "", true);
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
