/*
 * Runs on the UI thread after a LoadAppsTask finishes. It publishes the sorted app list into the
 * activity and refreshes the start menu grid. When the load followed an app install and a
 * promotion package is set, it finds that package among the loaded apps and updates the matching
 * ad item's desktop record. It then saves preferences that turn ads off and record the package. It
 * ends by clearing the activity's isThreadWorking flag.
 */
package com.calroro.ubuntu.activity;

import java.util.ArrayList;
import java.util.List;

import launcher.ads.AdItem;
import launcher.items.DesktopItem;
import launcher.utils.DesktopItemStore;

class AppListUpdateTask implements Runnable {
    final LoadAppsTask task;
    final ArrayList sortedAppList;

    AppListUpdateTask(LoadAppsTask task, ArrayList sortedAppList) {
        this.task = task;
        this.sortedAppList = sortedAppList;
    }

    @Override
    public void run() {
        // Replaces the contents in place rather than assigning a new list, so anything holding
        // appList sees the new entries.
        task.mainActivity.appList.clear();
        task.mainActivity.appList.addAll(this.sortedAppList);

        if (task.mainActivity.startMenuGridAdapter != null) {
            task.mainActivity.startMenuGridAdapter.notifyDataSetChanged();
        }

        // isAppInstall is a Boolean that may be null, so it is null-checked before it is unboxed.
        if (this.task.isAppInstall != null && this.task.isAppInstall
                && this.task.mainActivity.promotionAppPkg != null) {
            DesktopItem desktopItem = null;
            // Scans the unsorted apps list, skipping null entries, for the first app whose package
            // equals promotionAppPkg. The match becomes an "AppIcon" item carrying its activity
            // class name and hidden flag.
            for (int i = 0; i < this.task.mainActivity.apps.size(); i++) {
                if (this.task.mainActivity.apps.get(i) != null && this.task.mainActivity.promotionAppPkg.equals(this.task.mainActivity.apps.get(i).pkg)) {
                    desktopItem = new DesktopItem(this.task.mainActivity.apps.get(i).label,
                            "AppIcon", this.task.mainActivity.apps.get(i).pkg,
                            this.task.mainActivity.apps.get(i).info.name,
                            this.task.mainActivity.apps.get(i).isHidden);
                    break;
                }
            }

            if (desktopItem != null) {
                List<AdItem> items = AdItem.getAdItemByPkg(desktopItem.pkg);
                // Only the first ad item for the package is updated, and the desktop grid is
                // refreshed only when one exists.
                if (items.size() > 0) {
                    DesktopItemStore.updateDBItem(items.get(0), desktopItem);
                    this.task.mainActivity.desktopView.refreshAppGrid();
                }
                if (this.task.mainActivity.appIconObj != null) {
                    this.task.mainActivity.startAlarm();
                }
                // Ads are switched off and the package is saved only when the promoted app was
                // found among the launcher apps.
                this.task.mainActivity.editor.putBoolean("isAdEnabled", false);
                this.task.mainActivity.editor.apply();
                this.task.mainActivity.editor.putString("promotionAppPkg", desktopItem.pkg);
                this.task.mainActivity.editor.apply();
            }
        }
        // Reached whether or not promotion handling ran.
        this.task.mainActivity.isThreadWorking = false;
    }
}
