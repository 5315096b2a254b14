/*
 * Re-applies the main activity's flags through setFlags whenever its dialog closes. The file
 * browser's mcontext must be a MainActivity, or the cast throws ClassCastException.
 */
package com.calroro.ubuntu.activity;

import android.content.DialogInterface;

class FlagsDismissListener implements DialogInterface.OnDismissListener {

    final FileBrowserActivity fileBrowserActivity;

    FlagsDismissListener(FileBrowserActivity fileBrowserActivity) {
        this.fileBrowserActivity = fileBrowserActivity;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.fileBrowserActivity.mcontext).setFlags();
    }
}
