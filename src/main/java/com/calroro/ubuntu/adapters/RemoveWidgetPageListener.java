package com.calroro.ubuntu.adapters;

import android.appwidget.AppWidgetHostView;
import android.view.View;

/**
 * In the widgets drawer's remove mode, removes the tapped app widget.
 */
class RemoveWidgetPageListener implements View.OnClickListener {
    final WidgetsViewPagerAdapter adapter;

    RemoveWidgetPageListener(WidgetsViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.remove((AppWidgetHostView) view);
    }
}
