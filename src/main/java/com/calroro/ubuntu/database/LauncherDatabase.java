package com.calroro.ubuntu.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite tables: hidden apps, desktop items, desktop folder apps and app widget ids.
 */
public class LauncherDatabase extends SQLiteOpenHelper {
    private static LauncherDatabase instance;
    private static Context appContext;

    private LauncherDatabase(Context context) {
        super(context, "launcher.db", null, 1);
    }

    /**
     * One helper per application context; a new context (a new app) gets a new helper.
     */
    public static synchronized LauncherDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || appContext != app) {
            instance = new LauncherDatabase(app);
            appContext = app;
        }
        return instance;
    }

    /**
     * The writable database of the current helper, for the static finders.
     */
    public static SQLiteDatabase db() {
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hidden_apps (name TEXT)");
        db.execSQL("CREATE TABLE desktop_items (_id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, type TEXT,"
                + " icon TEXT, pkg TEXT, activity_info TEXT, is_hidden INTEGER, noti_count INTEGER,"
                + " icon_index INTEGER, noti_color INTEGER)");
        db.execSQL("CREATE TABLE folder_apps (app_name TEXT, pkg TEXT, activity_info TEXT, position INTEGER,"
                + " section INTEGER)");
        db.execSQL("CREATE TABLE widget_ids (widget_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
