/*
 * Keeps the widgets drawer's app widget ids in the widget_ids table, one row per id. getAll gives
 * them in rowid order, and insert and delete add or remove single ids.
 */
package com.calroro.ubuntu.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the app widgets added to the widgets drawer, in the order they were added.
 */
public class WidgetIdsDAO {
    private final SQLiteDatabase db;

    public WidgetIdsDAO(Context context) {
        this.db = LauncherDatabase.getInstance(context).getWritableDatabase();
    }

    public List<Integer> getAll() {
        List<Integer> ids = new ArrayList<>();
        // The "rowid" order clause sorts by the id SQLite gives each row on insert, which returns
        // the ids in the order they were stored.
        Cursor cursor = db.query("widget_ids", new String[]{"widget_id"}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.close();
        return ids;
    }

    /**
     * Doesn't check for an existing row, so inserting an id twice stores it twice.
     */
    public void insert(int widgetId) {
        ContentValues values = new ContentValues();
        values.put("widget_id", widgetId);
        db.insert("widget_ids", null, values);
    }

    public void delete(int widgetId) {
        // The id is passed as a bound string argument; every row holding it is removed.
        db.delete("widget_ids", "widget_id = ?", new String[]{String.valueOf(widgetId)});
    }
}
