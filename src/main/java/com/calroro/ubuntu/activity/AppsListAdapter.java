/*
 * Adapter for the app picker that reuses the platform's one-line list row and sets its text to
 * each app's label.
 */
package com.calroro.ubuntu.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calroro.ubuntu.models.AppInfo;

import java.util.List;

/**
 * One row per app of the picker, showing its label.
 */
class AppsListAdapter extends ArrayAdapter<AppInfo> {

    AppsListAdapter(Context context, List<AppInfo> applications) {
        super(context, android.R.layout.simple_list_item_1, applications);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the simple_list_item_1 row, whose root is a TextView,
        // and fills it with the item's toString; the label is then set over that text.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).label);
        return view;
    }
}
