/*
 * Fills the start menu's grid from the list it is given, with one cell per AppInfo in list order.
 * Each cell shows the app's icon and label and is dimmed when the app is hidden.
 */
package com.calroro.ubuntu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.ubuntu.models.AppInfo;
import com.sublime.launcher.ubuntu.R;

import java.util.List;

/**
 * The start menu's grid: each app's icon and label; a hidden app shown again is dimmed.
 */
public class StartMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppInfo> apps;

    public StartMenuAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, and every view is set again below, so nothing from the cell's
        // previous app remains.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
        AppInfo app = apps.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
        // The icon is loaded from the package manager on every bind, with no caching here.
        icon.setImageDrawable(app.info.loadIcon(context.getPackageManager()));
        // Alpha is set in both cases, so a recycled cell that last showed a hidden app does not
        // dim a visible one.
        icon.setAlpha(app.isHidden ? 0.4f : 1f);
        ((TextView) view.findViewById(R.id.tv_label)).setText(app.label);
        return view;
    }
}
