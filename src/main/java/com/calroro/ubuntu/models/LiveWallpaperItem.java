package com.calroro.ubuntu.models;

/**
 * A live wallpaper or app lock screen card from remote config: its name, package and picture URL.
 */
public class LiveWallpaperItem {
    public String name;
    public String pkg;
    public String image;
}
