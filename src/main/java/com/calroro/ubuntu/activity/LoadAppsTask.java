/*
 * Queries the package manager for launcher activities and rebuilds the activity's app lists from
 * them. allApps gets every entry, while apps gets only those visible under the hidden-app setting;
 * hidden apps are matched by label. During the scan it stores the messaging, camera and phone
 * packages in preferences. The visible list is then sorted and handed to AppListUpdateTask on the
 * UI thread.
 */
package com.calroro.ubuntu.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.calroro.ubuntu.models.AppInfo;

import java.util.ArrayList;

class LoadAppsTask implements Runnable {
    final MainActivity mainActivity;
    /**
     * May be null, true or false; only true turns on the promotion handling in AppListUpdateTask.
     */
    final Boolean isAppInstall;

    LoadAppsTask(MainActivity mainActivity, Boolean isAppInstall) {
        this.mainActivity = mainActivity;
        this.isAppInstall = isAppInstall;
    }

    @Override
    public void run() {
        try {
            PackageManager manager = mainActivity.getPackageManager();

            // The existing apps list is reused and cleared, while allApps is replaced by a new
            // list on every run.
            if (mainActivity.apps != null) {
                mainActivity.apps.clear();
            } else {
                mainActivity.apps = new ArrayList();
            }
            mainActivity.allApps = new ArrayList();

            // ACTION_MAIN plus CATEGORY_LAUNCHER matches the activities a launcher lists.
            Intent mainIntent = new Intent("android.intent.action.MAIN", null);
            mainIntent.addCategory("android.intent.category.LAUNCHER");

            for (ResolveInfo ri : manager.queryIntentActivities(mainIntent, 0)) {
                AppInfo app = new AppInfo();
                app.label = ri.loadLabel(manager).toString();
                app.pkg = ri.activityInfo.packageName;
                app.info = ri.activityInfo;
                app.isSorted = false;
                // true when the app is hidden and hidden apps are not shown
                boolean isHidden = false;
                // When hidden apps are not shown, a hidden app is kept out of apps. When they are
                // shown, it stays in apps with isHidden set. Matching is by label, so every app
                // sharing a hidden app's label is affected.
                if (!mainActivity.isShowHiddenApp) {
                    for (int i = 0; i < mainActivity.hiddenApps.size(); i++) {
                        if (mainActivity.hiddenApps.get(i).name.equals(app.label)) {
                            isHidden = true;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < mainActivity.hiddenApps.size(); i++) {
                        if (mainActivity.hiddenApps.get(i).name.equals(app.label)) {
                            app.isHidden = true;
                            break;
                        }
                    }
                }
                if (!isHidden) {
                    mainActivity.apps.add(app);
                }

                // Every app goes into allApps, hidden or not.
                mainActivity.allApps.add(app);

                // msg_pkg is written only while it is empty, so the first package whose name
                // contains "mms" or "messaging" wins.
                if ((ri.activityInfo.packageName.contains("mms")
                        || ri.activityInfo.packageName.contains("messaging"))
                        && mainActivity.sharedPreferences.getString("msg_pkg", "")
                        .isEmpty()) {
                    mainActivity.editor.putString("msg_pkg", ri.activityInfo.packageName);
                    mainActivity.editor.apply();
                }

                // camera_pkg is overwritten on each match, so the last app labelled "camera" in
                // any letter case wins; for example, "Camera" lowercases to "camera".
                if (ri.loadLabel(manager).toString().toLowerCase().equals("camera")) {
                    mainActivity.editor.putString("camera_pkg", ri.activityInfo.packageName);
                    mainActivity.editor.apply();
                }

                // The dialler test looks for "dialler" in the lowercased activity class name.
                if (ri.loadLabel(manager).toString().toLowerCase().equals("phone")
                        || ri.activityInfo.name.toLowerCase().contains("dialler")) {
                    // phone_pkg and phone_info are also last-match-wins, and phone_info holds the
                    // activity class name.
                    mainActivity.editor.putString("phone_pkg", ri.activityInfo.packageName);
                    mainActivity.editor.putString("phone_info", ri.activityInfo.name);
                    mainActivity.editor.apply();
                }

            }

            // Only the visible list is sorted.
            ArrayList sortedAppList = mainActivity.sortAppsAlphabetically(mainActivity.apps, false);

            mainActivity.runOnUiThread(new AppListUpdateTask(this, sortedAppList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
