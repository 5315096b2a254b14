package com.calroro.ubuntu.activity;

import android.content.DialogInterface;

import com.calroro.ubuntu.tasks.PasteTask;
import com.calroro.ubuntu.util.AppUtils;

class PasteConfirmListener implements DialogInterface.OnClickListener {

    final FileBrowserActivity activity;

    PasteConfirmListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        // The dialog is dismissed before the paste starts into currentDir with the current paste
        // mode.
        dialog.dismiss();
        new PasteTask(activity, AppUtils.getPasteMode(), activity.callbackPaste).execute(activity.currentDir);
    }
}
