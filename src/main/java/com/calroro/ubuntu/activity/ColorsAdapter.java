/*
 * Grid adapter that draws each colour string as a plain view filled with that colour, the full
 * cell width and color_cell pixels tall.
 */
package com.calroro.ubuntu.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.sublime.launcher.ubuntu.R;

/**
 * One square of solid colour per "#RRGGBB" entry.
 */
class ColorsAdapter extends ArrayAdapter<String> {

    ColorsAdapter(Context context, String[] colors) {
        // Resource 0 is passed because getView builds its own views and never inflates a row
        // layout.
        super(context, 0, colors);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, and only its layout params and colour are reset.
        View view = convertView != null ? convertView : new View(getContext());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.color_cell)));
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
        // array entry must be a valid colour such as #RRGGBB.
        view.setBackgroundColor(Color.parseColor(getItem(position)));
        return view;
    }
}
