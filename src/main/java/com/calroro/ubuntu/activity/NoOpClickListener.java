/*
 * Dialog button handler whose onClick has an empty body, so pressing its button runs no code of
 * its own.
 */
package com.calroro.ubuntu.activity;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final FileBrowserActivity fileBrowser;

    NoOpClickListener(FileBrowserActivity fileBrowserActivity) {
        this.fileBrowser = fileBrowserActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
