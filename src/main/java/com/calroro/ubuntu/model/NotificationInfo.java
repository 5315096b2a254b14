/*
 * Carries the fields of one posted notification: its id, icon, title, text, count, package, post
 * time and the PendingIntent to fire when it is tapped.
 */
package com.calroro.ubuntu.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * A posted notification as the notification listener reports it to the home screen.
 */
public class NotificationInfo {
    public String id;
    public Bitmap icon;
    public String title;
    public String text;
    public int count;
    public String pkg;
    public long postTime;
    public PendingIntent pendingIntent;

    public NotificationInfo(String id, Bitmap icon, String title, String text, int count, String pkg, long postTime,
                            PendingIntent pendingIntent) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.count = count;
        this.pkg = pkg;
        this.postTime = postTime;
        this.pendingIntent = pendingIntent;
    }
}
