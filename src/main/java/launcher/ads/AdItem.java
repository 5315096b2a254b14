/*
 * Maps rows of desktop_items to objects with one public field per column. The static finders query
 * through LauncherDatabase and build a fresh list each time. save and delete write a single object
 * back by its _id, where an id of zero marks an object not yet stored.
 */
package launcher.ads;

import android.content.ContentValues;
import android.database.Cursor;

import com.calroro.ubuntu.database.LauncherDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A desktop item's stored row in the desktop_items table.
 */
public class AdItem {
    public long id;
    public String label;
    public String type;
    public String icon;
    public String pkg;
    public String activityInfo;
    public boolean isHidden;
    public int notiCount;
    public int iconIndex;
    public int notiColor;

    public static List<AdItem> getAll() {
        return find(null, null);
    }

    public static List<AdItem> getAdItemByPkg(String pkg) {
        return find("pkg = ?", new String[]{pkg});
    }

    public static List<AdItem> getFolderByLabel(String label, String type) {
        return find("label = ? AND type = ?", new String[]{label, type});
    }

    /**
     * A null selection and null args match every row, and rows come back in ascending _id order.
     */
    private static List<AdItem> find(String selection, String[] args) {
        List<AdItem> items = new ArrayList<>();
        // The null column list selects every column, which the getColumnIndex lookups below rely
        // on.
        Cursor c = LauncherDatabase.db().query("desktop_items", null, selection, args, null, null, "_id");
        while (c.moveToNext()) {
            AdItem item = new AdItem();
            item.id = c.getLong(c.getColumnIndex("_id"));
            item.label = c.getString(c.getColumnIndex("label"));
            item.type = c.getString(c.getColumnIndex("type"));
            item.icon = c.getString(c.getColumnIndex("icon"));
            item.pkg = c.getString(c.getColumnIndex("pkg"));
            item.activityInfo = c.getString(c.getColumnIndex("activity_info"));
            // SQLite has no boolean type, so is_hidden holds 1 or 0, and any non-zero value reads
            // as true.
            item.isHidden = c.getInt(c.getColumnIndex("is_hidden")) != 0;
            item.notiCount = c.getInt(c.getColumnIndex("noti_count"));
            item.iconIndex = c.getInt(c.getColumnIndex("icon_index"));
            item.notiColor = c.getInt(c.getColumnIndex("noti_color"));
            items.add(item);
        }
        // Closed once the last row is read, releasing the cursor before the list is returned.
        c.close();
        return items;
    }

    /**
     * Inserts a new row, or updates this one once it has been stored.
     */
    public void save() {
        ContentValues values = new ContentValues();
        values.put("label", label);
        values.put("type", type);
        values.put("icon", icon);
        values.put("pkg", pkg);
        values.put("activity_info", activityInfo);
        values.put("is_hidden", isHidden ? 1 : 0);
        values.put("noti_count", notiCount);
        values.put("icon_index", iconIndex);
        values.put("noti_color", notiColor);
        if (id == 0) {
            // insert returns the new row's id, and keeping it here makes this object's next save
            // take the update branch.
            id = LauncherDatabase.db().insert("desktop_items", null, values);
        } else {
            LauncherDatabase.db().update("desktop_items", values, "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    public void delete() {
        // Only the row is removed; this object's fields, id included, stay as they were, so a
        // later save runs an update that matches no row.
        LauncherDatabase.db().delete("desktop_items", "_id = ?", new String[]{String.valueOf(id)});
    }
}
