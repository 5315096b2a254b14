package com.calroro.ubuntu.models;

import android.content.pm.ActivityInfo;

/**
 * One launchable app of the start menu and the app picker.
 */
public class AppInfo {
    public String label;
    public String pkg;
    public ActivityInfo info;
    public boolean isSorted;
    public boolean isHidden;
}
