/*
 * Click handler that opens the call app through the activity held by the init task.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

class CallClickListener implements View.OnClickListener {
    final MainActivityInitTask task;

    CallClickListener(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        this.task.activity.openCallApp();
    }
}
