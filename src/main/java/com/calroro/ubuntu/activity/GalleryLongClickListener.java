package com.calroro.ubuntu.activity;

import android.view.View;

/**
 * On a long press of the gallery icon, opens the app-change popup for the "gallery" entry.
 */
class GalleryLongClickListener implements View.OnLongClickListener {

    final MainActivityInitTask task;

    GalleryLongClickListener(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public boolean onLongClick(View v) {
        task.activity.changeAppPopup(v, "gallery", "", "", true);
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
