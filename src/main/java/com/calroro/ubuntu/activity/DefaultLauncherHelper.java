package com.calroro.ubuntu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.sublime.launcher.ubuntu.R;

/**
 * Checks whether this launcher is the default home app and, if not, asks the user to make it so.
 */
public class DefaultLauncherHelper {
    final Activity activity;

    public DefaultLauncherHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isDefaultLauncher() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo != null && activity.getPackageName().equals(resolveInfo.activityInfo.packageName);
    }

    /**
     * OK opens the home-app settings; Cancel closes the prompt.
     */
    public void showPrompt() {
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setTitle(R.string.default_launcher_title)
                .setMessage(R.string.default_launcher_message)
                .setPositiveButton(android.R.string.ok, new LaunchIntentDialogListener(this, new Intent(Settings.ACTION_HOME_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this))
                .show();
    }

    /**
     * Without home settings: opening home with no default set lets the user choose the home app.
     */
    public void setDefLauncher(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
