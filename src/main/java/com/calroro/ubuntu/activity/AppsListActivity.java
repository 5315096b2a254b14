/*
 * Builds a picker of the device's launcher activities, kept sorted by label and narrowed as the
 * user types. onCreate queries the package manager and inserts each result into apps at its sorted
 * place. It then copies that full list into applications, which is the list the adapter shows. The
 * search field's watcher calls getFilteredList, which refills applications from apps. The caller's
 * name, taskbar flag, position and section extras are read into package-visible fields before the
 * list is built, and the item click listener receives this activity.
 */
package com.calroro.ubuntu.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.calroro.ubuntu.models.AppInfo;

import com.sublime.launcher.ubuntu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * App picker: the launcher apps sorted by label, narrowed by a search field; a tap returns the
 * chosen app to the caller.
 */
public class AppsListActivity extends AppCompatActivity {

    AppsListAdapter adapter;
    /**
     * applications is what the adapter displays and is cleared on each search; apps is the full
     * sorted list it is refilled from, so filtering never loses entries.
     */
    List<AppInfo> applications = new ArrayList<AppInfo>();
    List<AppInfo> apps = new ArrayList<AppInfo>();
    boolean isTaskBar;
    String name;
    int position;
    int section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_list);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        isTaskBar = intent.getBooleanExtra("isTaskBar", false);
        // -1 when the caller passes no position extra; section falls back to 0 the same way.
        position = intent.getIntExtra("position", -1);
        section = intent.getIntExtra("section", 0);

        PackageManager manager = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        // Flags 0 with an ACTION_MAIN plus CATEGORY_LAUNCHER intent returns one entry per launcher
        // activity, so a package with two launcher activities appears twice.
        for (ResolveInfo ri : manager.queryIntentActivities(mainIntent, 0)) {
            AppInfo app = new AppInfo();
            app.label = ri.loadLabel(manager).toString();
            app.pkg = ri.activityInfo.packageName;
            app.info = ri.activityInfo;
            // Insert in label order
            int i = 0;
            // Scans past every entry whose label sorts at or before the new one, ignoring case, so
            // equal labels keep query order. With Camera and Clock already in, a second Camera
            // stops at Clock and goes in at index 1, after the first.
            while (i < apps.size() && apps.get(i).label.compareToIgnoreCase(app.label) <= 0) {
                i++;
            }
            apps.add(i, app);
        }
        applications.addAll(apps);

        adapter = new AppsListAdapter(this, applications);
        ListView lv_apps = (ListView) findViewById(R.id.lv_apps);
        lv_apps.setAdapter(adapter);
        lv_apps.setOnItemClickListener(new AppSelectClickListener(this));
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new AppFilterTextWatcher(this));
    }

    /**
     * Shows only the apps whose label contains the query, ignoring case.
     */
    void getFilteredList(String query) {
        applications.clear();
        for (AppInfo app : apps) {
            // Both sides are lowercased on every pass, so an empty query matches every label and
            // restores the full sorted list.
            if (app.label.toLowerCase().contains(query.toLowerCase())) {
                applications.add(app);
            }
        }
        // The adapter holds the same applications list, so notifying is enough to redraw; no new
        // adapter is needed.
        adapter.notifyDataSetChanged();
    }
}
