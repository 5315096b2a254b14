package com.calroro.ubuntu.model;

/**
 * A theme or an app card from remote config: its name, package and picture URL.
 */
public class AppTheme {
    public String name;
    public String pkg;
    public String image;

    public AppTheme(String name) {
        this.name = name;
    }
}
