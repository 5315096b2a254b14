package com.calroro.ubuntu.model;

/**
 * What opening a start menu entry, desktop icon or folder needs: its name, its package (or, for
 * the file manager, its folder path) and its activity.
 */
public class AppAttributes {
    public String name;
    public String pkg;
    public String activityInfo;

    public AppAttributes(String name, String pkg, String activityInfo) {
        this.name = name;
        this.pkg = pkg;
        this.activityInfo = activityInfo;
    }
}
