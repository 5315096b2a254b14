/*
 * Serves both taps and long presses on the grid inside an app folder's dialog. Positions from 0 to
 * folderApps.size() - 1 are the folder's apps, and any later position is the add slot. A tap on an
 * app launches it through MainActivity.onItemClickListener and closes the dialog. A tap on the
 * slot starts AppsListActivity for a result, with the next free position and the folder's section,
 * which MainActivity.replaceTaskBarApp later stores. A long press on an app shows a popup offering
 * to open or remove it.
 */
package com.calroro.ubuntu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calroro.ubuntu.model.AppAttributes;
import com.calroro.ubuntu.model.FolderApp;
import com.sublime.launcher.ubuntu.R;

/**
 * In an app folder's dialog: a tap opens an app, or on the empty slot picks one for it; a long
 * press offers to open or remove the app.
 */
class FolderAppClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    final MainActivity mainActivity;
    final AlertDialog alert;

    FolderAppClickListener(MainActivity mainActivity, AlertDialog alert) {
        this.mainActivity = mainActivity;
        this.alert = alert;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position < this.mainActivity.folderApps.size()) {
            FolderApp app = this.mainActivity.folderApps.get(position);
            // An empty type means onItemClickListener launches the app rather than opening the
            // file manager.
            this.mainActivity.onItemClickListener(new AppAttributes(app.appName, app.pkg, app.activityInfo), "");
            this.alert.dismiss();
            return;
        }
        // The new app's position is one past the largest stored position, not the count: with
        // positions 0, 1 and 4 the next is 5, and in an empty folder it is 0.
        int slot = 0;
        for (FolderApp app : this.mainActivity.folderApps) {
            slot = Math.max(slot, app.position + 1);
        }
        // The dialog stays open, so replaceTaskBarApp can refresh its adapter when the pick
        // returns.
        this.mainActivity.startActivityForResult(new Intent(this.mainActivity, AppsListActivity.class)
                .putExtra("position", slot).putExtra("section", this.mainActivity.folderSection), MainActivity.REQUEST_PICK_APP);
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Returning false on the add slot leaves the press unhandled, so no popup appears.
        if (position >= this.mainActivity.folderApps.size()) {
            return false;
        }
        FolderApp app = this.mainActivity.folderApps.get(position);
        AppAttributes attributes = new AppAttributes(app.appName, app.pkg, app.activityInfo);
        View popupView = LayoutInflater.from(this.mainActivity).inflate(R.layout.app_popup, null);
        PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.findViewById(R.id.tv_open).setOnClickListener(new AppItemClickListener(this.mainActivity, attributes, this.alert, popupWindow));
        TextView remove = (TextView) popupView.findViewById(R.id.tv_change);
        // The shared app_popup's change entry is relabelled as remove for folder apps.
        remove.setText(R.string.remove);
        remove.setOnClickListener(new RemoveFolderAppClickListener(this.mainActivity, attributes, popupWindow));
        // Folder popups use a different dismiss listener from taskbar popups.
        popupWindow.setOnDismissListener(new PopupDismissListener2(this.mainActivity));
        popupWindow.showAsDropDown(view);
        return true;
    }
}
