package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.calroro.ubuntu.models.AppInfo;

/**
 * Hides the app from the start menu, or shows it again, then closes the popup.
 */
class HideAppClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AppInfo app;
    final PopupWindow popupWindow;

    HideAppClickListener(MainActivity mainActivity, AppInfo app, PopupWindow popupWindow) {
        this.mainActivity = mainActivity;
        this.app = app;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        this.mainActivity.toggleHiddenApp(this.app);
        this.popupWindow.dismiss();
    }
}
