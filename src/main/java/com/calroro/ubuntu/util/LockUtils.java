/*
 * Stores the launcher's on/off switches and one string in the default shared preferences. Each
 * getter and setter pair uses the same literal key, and every write goes through apply.
 */
package com.calroro.ubuntu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher settings panel's switches, kept in the default shared preferences.
 */
public class LockUtils {

    /**
     * Looked up on every call rather than cached, so no static reference to a Context is held.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static void put(Context context, String key, boolean value) {
        // apply returns without waiting for the disk write, so calling a setter on the main thread
        // does not block, and a following getter already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getNavKeysEnabled(Context context) {
        return prefs(context).getBoolean("isNavKeysEnabled", false);
    }

    public static void setNavKeysEnabled(Context context, boolean enabled) {
        put(context, "isNavKeysEnabled", enabled);
    }

    public static boolean getPushNotiEnabled(Context context) {
        // Push notifications default to on when the key has never been written; every other switch
        // here defaults to off.
        return prefs(context).getBoolean("isPushNotiEnabled", true);
    }

    public static void setPushNotiEnabled(Context context, boolean enabled) {
        put(context, "isPushNotiEnabled", enabled);
    }

    public static boolean getShowHiddenApps(Context context) {
        // The key is singular, isShowHiddenApp, unlike the method names, so any direct reader must
        // use this exact string.
        return prefs(context).getBoolean("isShowHiddenApp", false);
    }

    public static void setShowHiddenApps(Context context, boolean show) {
        put(context, "isShowHiddenApp", show);
    }

    public static boolean getLockFileManager(Context context) {
        return prefs(context).getBoolean("isLockFileManager", false);
    }

    public static void setLockFileManager(Context context, boolean lock) {
        put(context, "isLockFileManager", lock);
    }

    public static boolean getFahrenheitUnit(Context context) {
        return prefs(context).getBoolean("isFahrenheitUnit", false);
    }

    public static void setFahrenheitUnit(Context context, boolean fahrenheit) {
        put(context, "isFahrenheitUnit", fahrenheit);
    }

    public static boolean getReloadApps(Context context) {
        return prefs(context).getBoolean("isReloadApps", false);
    }

    public static void setReloadApps(Context context, boolean reload) {
        put(context, "isReloadApps", reload);
    }

    public static void setThemeCount(Context context, String count) {
        // Stored as a string, so a reader of themeCount must use getString on this key, not
        // getInt.
        prefs(context).edit().putString("themeCount", count).apply();
    }
}
