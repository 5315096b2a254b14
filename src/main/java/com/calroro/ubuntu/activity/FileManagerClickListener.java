package com.calroro.ubuntu.activity;

import android.view.View;

/**
 * Opens the file manager app when its launcher icon is tapped.
 */
class FileManagerClickListener implements View.OnClickListener {

    final MainActivityInitTask task;

    FileManagerClickListener(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.activity.openFileManagerApp();
    }
}
