package com.calroro.ubuntu.models;

import java.util.List;

/**
 * The JSON of the "LiveWallpaper" key: {"LiveWallpaper": [{"name", "pkg", "image"}, ...]}.
 */
public class LiveWallpaperResponse {
    public List<LiveWallpaperItem> LiveWallpaper;
}
