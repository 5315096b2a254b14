package com.calroro.ubuntu.activity;

import android.view.View;

/**
 * On a long press of the camera icon, opens the app-change popup for the "camera" entry.
 */
class CameraLongClickListener implements View.OnLongClickListener {

    final MainActivityInitTask task;

    CameraLongClickListener(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public boolean onLongClick(View v) {
        task.activity.changeAppPopup(v, "camera", "", "", true);
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
