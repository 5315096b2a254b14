package com.calroro.ubuntu.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LaunchIntentDialogListener implements DialogInterface.OnClickListener{

    final DefaultLauncherHelper helper;
    final Intent intent;

    LaunchIntentDialogListener(DefaultLauncherHelper helper,Intent intent) {
        this.helper=helper;
        this.intent=intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Starts the target in a fresh task, cleared and kept out of recents.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            helper.activity.startActivity(intent);
        } catch (Exception ignored) {
            // Any launch failure falls back to choosing the default launcher.
            helper.setDefLauncher(helper.activity);
        }
    }
}
