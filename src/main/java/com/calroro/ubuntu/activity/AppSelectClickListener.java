package com.calroro.ubuntu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calroro.ubuntu.models.AppInfo;

class AppSelectClickListener implements AdapterView.OnItemClickListener {

    final AppsListActivity appsListActivity;

    AppSelectClickListener(AppsListActivity appsListActivity) {
        this.appsListActivity = appsListActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
        Intent intent = new Intent();
        AppsListActivity activity = this.appsListActivity;
        // Position -1 means the picker was not opened for a slot. In that case the activity's own
        // name and isTaskBar go back instead of position and section.
        int position = activity.position;
        // Returns the chosen app to the caller
        if (position != -1) {
            intent.putExtra("position", position);
            // itemPosition indexes applications, the filtered list, so it matches the row the user
            // tapped.
            intent.putExtra("name", ((AppInfo) this.appsListActivity.applications.get(itemPosition)).label);
            intent.putExtra("section", this.appsListActivity.section);
            intent.putExtra("pkg", ((AppInfo) this.appsListActivity.applications.get(itemPosition)).pkg);
            intent.putExtra("activity_info", ((AppInfo) this.appsListActivity.applications.get(itemPosition)).info.name);
        } else {
            intent.putExtra("name", activity.name);
            intent.putExtra("pkg", ((AppInfo) this.appsListActivity.applications.get(itemPosition)).pkg);
            intent.putExtra("activity_info", ((AppInfo) this.appsListActivity.applications.get(itemPosition)).info.name);
            intent.putExtra("isTaskBar", this.appsListActivity.isTaskBar);
        }
        // -1 is RESULT_OK.
        this.appsListActivity.setResult(-1, intent);
        this.appsListActivity.finish();
    }
}
