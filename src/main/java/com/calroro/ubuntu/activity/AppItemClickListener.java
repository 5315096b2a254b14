/*
 * Handles a tap on an app entry shown inside a popup. It passes the stored app attributes to
 * MainActivity with an empty second argument, then closes both the alert dialog and the popup
 * window that held the entry.
 */
package com.calroro.ubuntu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import com.calroro.ubuntu.model.AppAttributes;

class AppItemClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AppAttributes attributes;
    final AlertDialog alert;
    final PopupWindow pw;

    AppItemClickListener(MainActivity mainActivity, AppAttributes attributes, AlertDialog alert, PopupWindow pw) {
        this.mainActivity = mainActivity;
        this.attributes = attributes;
        this.alert = alert;
        this.pw = pw;
    }

    public void onClick(View v) {
        this.mainActivity.onItemClickListener(this.attributes, "");
        this.alert.dismiss();
        this.pw.dismiss();
    }
}
