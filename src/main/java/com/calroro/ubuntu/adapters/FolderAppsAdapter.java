/*
 * Shows a folder's apps in a grid and adds one slot after the last app for adding another. The
 * count is therefore the list size plus one. Positions below the list size map to apps. The last
 * position has no item and draws the add icon with a plus label. App icons are looked up by
 * package and activity name.
 */
package com.calroro.ubuntu.adapters;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.ubuntu.model.FolderApp;
import com.sublime.launcher.ubuntu.R;

import java.util.List;

/**
 * An app folder's grid: its apps, then one empty slot to add an app.
 */
public class FolderAppsAdapter extends BaseAdapter {
    private final Context context;
    private final List<FolderApp> apps;

    public FolderAppsAdapter(Context context, List<FolderApp> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        // An empty folder gives a count of 1, which is just the add slot.
        return apps.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add slot has no FolderApp, so it yields null.
        return position < apps.size() ? apps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView label = (TextView) view.findViewById(R.id.tv_label);
        // With three apps, positions 0 to 2 are apps and position 3 is this slot.
        if (position == apps.size()) {
            icon.setImageResource(R.drawable.folder_add);
            label.setText("+");
            return view;
        }
        FolderApp app = apps.get(position);
        label.setText(app.appName);
        try {
            icon.setImageDrawable(context.getPackageManager().getActivityIcon(new ComponentName(app.pkg, app.activityInfo)));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageResource(R.drawable.folder_add);
        }
        return view;
    }
}
