/*
 * Handles a pick in the folder-icon chooser dialog. With ads removed, it stores the chosen icon
 * for the folder and refreshes the desktop grid; otherwise it offers the remove-ads purchase. The
 * dialog closes in both cases.
 */
package com.calroro.ubuntu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.calroro.ubuntu.dialogs.RemoveAdsDialog;
import com.sublime.launcher.ubuntu.R;

import java.util.List;

import launcher.ads.AdItem;
import launcher.utils.DesktopItemStore;
import launcher.items.DesktopItem;

class FolderIconClickListener implements AdapterView.OnItemClickListener {
    final AlertDialog alert;
    final MainActivity activity;
    final DesktopItem viewItem;

    FolderIconClickListener(MainActivity activity, DesktopItem desktopItem, AlertDialog alertDialog) {
        this.activity = activity;
        this.viewItem = desktopItem;
        this.alert = alertDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (MainActivity.isAdRemoved) {
            List<AdItem> itemList = AdItem.getFolderByLabel(this.viewItem.label, this.viewItem.type);
            // Only the first stored folder matching the label and type is updated; with no match,
            // the grid is still refreshed.
            if (itemList.size() > 0) {
                // The clicked position i selects the icon name from the folder image array and is
                // also passed as the last constructor argument, so both must follow the same
                // order; for example, i = 2 stores the third name together with 2.
                DesktopItemStore.updateDBItem(itemList.get(0), new DesktopItem(this.viewItem.label, this.viewItem.type, this.activity.getResources().getStringArray(R.array.folder_imgs_name)[i], this.viewItem.pkg, this.viewItem.isHidden, 0, i));
            }
            this.activity.desktopView.refreshAppGrid();
        } else {
            new RemoveAdsDialog(this.activity, "Unlock Feature", "Do you want to enable this feature?", "no_ads", this.activity.editor).showDialog();
        }
        this.alert.dismiss();
    }
}
