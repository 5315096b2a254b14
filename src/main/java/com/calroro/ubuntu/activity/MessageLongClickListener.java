/*
 * Long-press handler that opens the change-app popup for the message slot, passing empty strings
 * and true, and leaves the event unconsumed.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
    final MainActivityInitTask task;

    MessageLongClickListener(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public boolean onLongClick(View v) {
        this.task.activity.changeAppPopup(v, "message", "", "", true);
        return false;
    }
}
