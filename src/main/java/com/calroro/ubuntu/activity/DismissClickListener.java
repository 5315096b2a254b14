/*
 * Dialog button handler that dismisses the dialog it is attached to, whatever button index is
 * passed in.
 */
package com.calroro.ubuntu.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final FileBrowserActivity fileBrowserActivity;

    DismissClickListener(FileBrowserActivity fileBrowserActivity) {
        this.fileBrowserActivity = fileBrowserActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
