/*
 * Click handler that opens the browser app through the activity held by the init task.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

class ChromeClickListener implements View.OnClickListener {
    final MainActivityInitTask task;

    ChromeClickListener(MainActivityInitTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        this.task.activity.openChromeApp();
    }
}
