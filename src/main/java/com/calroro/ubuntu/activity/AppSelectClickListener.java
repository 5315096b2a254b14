/*
 * Ends the app picker when a row is tapped. It packs the chosen entry into a result intent, sets
 * RESULT_OK and finishes the activity, and the activity's position field decides which extras are
 * sent.
 */
package com.calroro.ubuntu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class AppSelectClickListener implements AdapterView.OnItemClickListener {

    final AppsListActivity appsListActivity;

    AppSelectClickListener(AppsListActivity appsListActivity) {
        this.appsListActivity = appsListActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
        Intent intent = new Intent();
        // position is the activity's own field, not the tapped row. itemPosition indexes the
        // applications list, which the filter watcher rewrites, so a tap resolves against the
        // entries currently shown after filtering.
        int position = this.appsListActivity.position;
        // Returns the chosen app to the caller
        if (position != -1) {
            // Any position other than -1 sends position, the row's label, section, package and
            // activity-info name.
            intent.putExtra("position", position);
            intent.putExtra("name", this.appsListActivity.applications.get(itemPosition).label);
            intent.putExtra("section", this.appsListActivity.section);
            intent.putExtra("pkg", this.appsListActivity.applications.get(itemPosition).pkg);
            intent.putExtra("activity_info", this.appsListActivity.applications.get(itemPosition).info.name);
        } else {
            // For -1 the name comes from the activity rather than the row, and isTaskBar is sent
            // instead of position and section.
            intent.putExtra("name", this.appsListActivity.name);
            intent.putExtra("pkg", this.appsListActivity.applications.get(itemPosition).pkg);
            intent.putExtra("activity_info", this.appsListActivity.applications.get(itemPosition).info.name);
            intent.putExtra("isTaskBar", this.appsListActivity.isTaskBar);
        }
        this.appsListActivity.setResult(Activity.RESULT_OK, intent);
        this.appsListActivity.finish();
    }
}
