/*
 * Dismiss listener that calls the activity's setFlags once the dialog closes, however it was
 * closed.
 */
package com.calroro.ubuntu.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.setFlags();
    }
}
