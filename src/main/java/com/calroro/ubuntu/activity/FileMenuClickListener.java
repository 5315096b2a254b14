package com.calroro.ubuntu.activity;

import android.view.View;

/**
 * Opens the file manager's menu popup under its menu button.
 */
class FileMenuClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;

    FileMenuClickListener(FileBrowserActivity fileBrowser) {
        this.fileBrowser = fileBrowser;
    }

    @Override
    public void onClick(View view) {
        fileBrowser.menuPopup(view);
    }
}
