/*
 * Click listener that closes an app folder's dialog and then opens MainActivity's folder icon
 * picker for the same folder item.
 */
package com.calroro.ubuntu.activity;

import android.app.AlertDialog;
import android.view.View;

import launcher.items.DesktopItem;

/**
 * Opens the app folder's icon picker in place of the folder's dialog.
 */
class FolderIconPickerListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final DesktopItem folder;
    final AlertDialog alert;

    FolderIconPickerListener(MainActivity mainActivity, DesktopItem folder, AlertDialog alert) {
        this.mainActivity = mainActivity;
        this.folder = folder;
        this.alert = alert;
    }

    public void onClick(View view) {
        this.alert.dismiss();
        this.mainActivity.showFolderIconPicker(this.folder);
    }
}
