/*
 * Turns a tap on a start menu row into a launch. The position indexes MainActivity.appList, so the
 * grid must show that list in the same order. The menu is hidden after the launch call.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calroro.ubuntu.model.AppAttributes;
import com.calroro.ubuntu.models.AppInfo;

/**
 * Opens the tapped start menu app and closes the menu.
 */
class StartMenuAppClickListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;

    StartMenuAppClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppInfo app = this.mainActivity.appList.get(position);
        this.mainActivity.onItemClickListener(new AppAttributes(app.label, app.pkg, app.info.name), "");
        this.mainActivity.hideMenu();
    }
}
