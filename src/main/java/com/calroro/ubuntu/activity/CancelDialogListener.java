package com.calroro.ubuntu.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that only closes the dialog by cancelling it.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final DefaultLauncherHelper helper;

    CancelDialogListener(DefaultLauncherHelper helper) {
        this.helper=helper;
    }

    public void onClick(DialogInterface dialog, int id) {
        // Unlike dismiss, cancel also triggers any cancel listener set on the dialog.
        dialog.cancel();
    }
}
