/*
 * Reads and writes the hidden_apps table, where each hidden app is a single row holding its label.
 * All three methods go through LauncherDatabase.db(), so LauncherDatabase.getInstance must already
 * have run.
 */
package com.calroro.ubuntu.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * An app hidden from the start menu, stored by its label.
 */
public class HiddenApp {
    public String name;

    public HiddenApp(String name) {
        this.name = name;
    }

    /**
     * No ordering is requested, so the list comes back in whatever order SQLite returns the rows.
     */
    public static List<HiddenApp> getAll() {
        List<HiddenApp> list = new ArrayList<>();
        Cursor cursor = LauncherDatabase.db().query("hidden_apps", new String[]{"name"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new HiddenApp(cursor.getString(0)));
        }
        cursor.close();
        return list;
    }

    /**
     * Inserts without checking for an existing row, so saving the same name twice stores it twice.
     */
    public void save() {
        ContentValues values = new ContentValues();
        values.put("name", this.name);
        LauncherDatabase.db().insert("hidden_apps", null, values);
    }

    public void delete() {
        // Matching is by exact label and removes every row with it, duplicates included.
        LauncherDatabase.db().delete("hidden_apps", "name = ?", new String[]{this.name});
    }
}
