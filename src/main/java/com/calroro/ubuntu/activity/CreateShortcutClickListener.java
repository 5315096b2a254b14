/*
 * Handles the popup's create-shortcut action in the file browser. If the selected entry is a
 * directory, it builds a folder desktop item and passes it to the main activity's addShortcut. In
 * every case it then relists the current directory, leaves selection mode and dismisses the popup.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import launcher.items.DesktopItem;

class CreateShortcutClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;
    final PopupWindow popupWindow;

    CreateShortcutClickListener(FileBrowserActivity fileBrowserActivity, PopupWindow popupWindow) {
        this.fileBrowser = fileBrowserActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // A null selection and a plain file both end in a toast, and no shortcut is made.
        if (this.fileBrowser.fileListEntry == null || !this.fileBrowser.fileListEntry.getPath().isDirectory()) {
            Toast.makeText(this.fileBrowser.mcontext, "Please select a folder to create shortcut",
                    Toast.LENGTH_LONG).show();
        } else {
            // The item holds the folder's name, the icon type and its absolute path. mcontext is
            // cast to MainActivity, so any other host throws ClassCastException.
            DesktopItem desktopItem =
                    new DesktopItem(this.fileBrowser.fileListEntry.getName(), "FileFolderIcon",
                            "dir_icon", this.fileBrowser.fileListEntry.getPath().getAbsolutePath());
            ((MainActivity) this.fileBrowser.mcontext).addShortcut(desktopItem);
        }
        // Runs after both branches, so the list leaves selection mode even when only the toast was
        // shown.
        this.fileBrowser.listContents(this.fileBrowser.currentDir);
        this.fileBrowser.adapter.isSelectable = false;
        this.fileBrowser.adapter.notifyDataSetChanged();
        this.popupWindow.dismiss();
    }
}
