/*
 * Turns a notification broadcast into a NotificationInfo and refreshes the desktop with it. The
 * id, package, title, text, icon and pending intent are read from intent extras, and a missing
 * post time defaults to the current time. On KitKat Watch and later, a post with the same id as
 * MainActivity's tempNoti arriving within a second counts as a repeat. In that branch the desktop
 * items are cleared and rebuilt through updateDesktopAppIcons. The notification and start menu
 * icon is updated for every broadcast.
 */
package com.calroro.ubuntu.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.calroro.ubuntu.model.NotificationInfo;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

class NotificationReceiver extends BroadcastReceiver {
   final MainActivity mainActivity;

   NotificationReceiver(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   public void onReceive(Context context, Intent intent) {
      Calendar time = Calendar.getInstance();
      String noti_id = intent.getStringExtra("id");
      String pkg = intent.getStringExtra("package");
      String title = intent.getStringExtra("title");
      String content = intent.getStringExtra("text");
      long postTime = intent.getLongExtra("postTime", time.getTime().getTime());
      Bitmap icon = intent.getParcelableExtra("icon");
      PendingIntent pIntent = intent.getParcelableExtra("pendingIntent");
      NotificationInfo notificationInfo = new NotificationInfo(noti_id, icon, title, content, 1, pkg, postTime, pIntent);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
         // The same notification posted again within a second is not treated as new
         boolean newNoti = true;
         if (this.mainActivity.tempNoti != null && this.mainActivity.tempNoti.id.equals(notificationInfo.id)) {
            // Example: a postTime of 10500 ms against a stored 10000 ms gives 500 ms, which
            // toSeconds truncates to 0, so the post is not new. A postTime of 11200 ms gives 1
            // second and counts as new.
            long timeStop = notificationInfo.postTime - this.mainActivity.tempNoti.postTime;
            long seconds = TimeUnit.MILLISECONDS.toSeconds(timeStop);
            if (seconds < 1L) {
               newNoti = false;
            }
         }

         this.mainActivity.desktopItems.clear();
         this.mainActivity.updateDesktopAppIcons(newNoti, notificationInfo);
      }

      this.mainActivity.changeNotiAndStartMenuIcon();
   }
}
