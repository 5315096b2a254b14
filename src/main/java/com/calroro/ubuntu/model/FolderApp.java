package com.calroro.ubuntu.model;

/**
 * An app in a slot of the desktop app folder.
 */
public class FolderApp {
    public String appName;
    public String pkg;
    public String activityInfo;
    public int position;
    public int section;
}
