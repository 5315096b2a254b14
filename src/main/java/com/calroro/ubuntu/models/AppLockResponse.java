package com.calroro.ubuntu.models;

import java.util.List;

/**
 * The JSON of the "AppLockScreen" key: {"AppLock": [{"name", "pkg", "image"}, ...]}.
 */
public class AppLockResponse {
    public List<LiveWallpaperItem> AppLock;
}
