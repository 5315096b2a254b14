package com.calroro.ubuntu.activity;

import android.view.View;

/**
 * On a long press of the folder icon, opens the app-change popup for the "folder_opened" entry.
 */
class FolderLongClickListener implements View.OnLongClickListener {

    final MainActivityInitTask task;

    FolderLongClickListener(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public boolean onLongClick(View v) {
        task.activity.changeAppPopup(v, "folder_opened", "", "", true);
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
