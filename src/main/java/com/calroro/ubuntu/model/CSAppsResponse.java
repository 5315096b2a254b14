package com.calroro.ubuntu.model;

import java.util.List;

/**
 * The JSON of an apps key: {"AppsCSApps": [{"name", "pkg", "image"}, ...]}.
 */
public class CSAppsResponse {
    public List<AppTheme> AppsCSApps;
}
