/*
 * Reads, clears and refills the folder_apps table of the launcher database, which holds the apps
 * sitting in the desktop folder's slots. getAll gives every row back in the table's own order, so
 * callers place each app by its position and section. bulkInsert writes a whole list as one
 * transaction.
 */
package com.calroro.ubuntu.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calroro.ubuntu.model.FolderApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps placed in the desktop app folder's slots.
 */
public class DesktopFolderAppsDAO {
    private final SQLiteDatabase db;

    public DesktopFolderAppsDAO(Context context) {
        // The helper is the shared instance from LauncherDatabase.getInstance, so this object and
        // the other DAOs work on the same database.
        this.db = LauncherDatabase.getInstance(context).getWritableDatabase();
    }

    public List<FolderApp> getAll() {
        List<FolderApp> list = new ArrayList<>();
        // Column indices 0 to 4 below follow this projection's order; adding or moving a column
        // means changing both.
        Cursor cursor = db.query("folder_apps", new String[]{"app_name", "pkg", "activity_info", "position", "section"},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            FolderApp app = new FolderApp();
            app.appName = cursor.getString(0);
            app.pkg = cursor.getString(1);
            app.activityInfo = cursor.getString(2);
            app.position = cursor.getInt(3);
            app.section = cursor.getInt(4);
            list.add(app);
        }
        // Closed only after the loop has read every row into the list, so the returned objects
        // don't depend on the cursor.
        cursor.close();
        return list;
    }

    public void deleteAll() {
        db.delete("folder_apps", null, null);
    }

    public void bulkInsert(List<FolderApp> apps) {
        // A single transaction makes the inserts land together: if any insert throws,
        // endTransaction rolls all of them back.
        db.beginTransaction();
        try {
            for (FolderApp app : apps) {
                ContentValues values = new ContentValues();
                values.put("app_name", app.appName);
                values.put("pkg", app.pkg);
                values.put("activity_info", app.activityInfo);
                values.put("position", app.position);
                values.put("section", app.section);
                db.insert("folder_apps", null, values);
            }
            // Reached only after the loop completes; endTransaction commits only when this flag is
            // set.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
