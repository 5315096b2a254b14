package com.calroro.ubuntu.activity;

import android.widget.PopupWindow;

/**
 * Dismiss listener of the file manager's popups: reapplies MainActivity's flags 600 ms later.
 */
class FileManagerHost implements PopupWindow.OnDismissListener {
    final FileBrowserActivity fileBrowser;

    FileManagerHost(FileBrowserActivity fileBrowser) {
        this.fileBrowser = fileBrowser;
    }

    @Override
    public void onDismiss() {
        fileBrowser.thisPcLayout.postDelayed(new SetFlagsTask(this), 600);
    }
}
