package com.calroro.ubuntu.model;

import java.util.List;

/**
 * The JSON of a themes key: {"appThems": [{"name", "pkg", "image"}, ...]}.
 */
public class AppThemesResponse {
    public List<AppTheme> appThems;
}
