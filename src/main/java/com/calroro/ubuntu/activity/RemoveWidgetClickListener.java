/*
 * Switches the widget pager between two modes by rebuilding its adapter over
 * modifiedWidgetsArrayList with the mode flag set to true or false. The button's own label holds
 * the current mode.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.TextView;

import com.calroro.ubuntu.adapters.WidgetsViewPagerAdapter;
import com.sublime.launcher.ubuntu.R;

class RemoveWidgetClickListener implements View.OnClickListener {

    final MainActivityInitTask initTask;

    final TextView tvRemoveWidget;

    RemoveWidgetClickListener(MainActivityInitTask initTask, TextView textView) {
        this.initTask = initTask;
        this.tvRemoveWidget = textView;
    }

    public void onClick(View view) {
        // Switches the widget pager between removable and normal mode
        if (this.tvRemoveWidget.getText().toString().equals(this.initTask.activity.getString(R.string.remove))) {
            // When the label equals R.string.remove, an adapter built with true is installed and
            // the label becomes R.string.done; the next tap reverses both.
            this.initTask.activity.widgetsViewPagerAdapter = new WidgetsViewPagerAdapter(this.initTask.activity, this.initTask.activity.modifiedWidgetsArrayList, true);
            this.initTask.activity.widgets_view_pager.setAdapter(this.initTask.activity.widgetsViewPagerAdapter);
            this.tvRemoveWidget.setText(this.initTask.activity.getString(R.string.done));
        } else if (this.tvRemoveWidget.getText().toString().equals(this.initTask.activity.getString(R.string.done))) {
            this.initTask.activity.widgetsViewPagerAdapter = new WidgetsViewPagerAdapter(this.initTask.activity, this.initTask.activity.modifiedWidgetsArrayList, false);
            this.initTask.activity.widgets_view_pager.setAdapter(this.initTask.activity.widgetsViewPagerAdapter);
            this.tvRemoveWidget.setText(this.initTask.activity.getString(R.string.remove));
        }
    }
}
