/*
 * Click handler for an entry in an app popup: it maps the stored name to the matching open method
 * on the main activity and then closes the popup.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.PopupWindow;

class AppPopupClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String name;
    final PopupWindow popup;

    AppPopupClickListener(MainActivity activity, String name, PopupWindow popupWindow) {
        this.activity = activity;
        this.name = name;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Names are matched exactly and case-sensitively; an unknown name opens nothing but still
        // reaches the dismiss below.
        if (this.name.equals("message")) {
            this.activity.openMessageApp();
        } else if (this.name.equals("call")) {
            this.activity.openCallApp();
        } else if (this.name.equals("chrome")) {
            this.activity.openChromeApp();
        } else if (this.name.equals("camera")) {
            this.activity.openCameraApp();
        } else if (this.name.equals("gallery")) {
            this.activity.openGalleryApp();
        } else if (this.name.equals("folder_opened")) {
            this.activity.openFileManagerApp();
        }
        this.popup.dismiss();
    }
}
