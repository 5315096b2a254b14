/*
 * Lets the user pick a widget only while fewer than six widget ids are stored. With five stored it
 * calls selectWidget; with six or more it shows a long "Widget limit is 6" toast.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.Toast;

class WidgetLimitClickListener implements View.OnClickListener {

    final MainActivityInitTask initTask;

    WidgetLimitClickListener(MainActivityInitTask initTask) {
        this.initTask = initTask;
    }

    public void onClick(View view) {
        // The count is re-read from widgetIdsDAO on every click, so removing a widget frees a slot
        // straight away.
        if (this.initTask.activity.widgetIdsDAO.getAll().size() < 6) {
            this.initTask.activity.selectWidget();
        } else {
            Toast.makeText(this.initTask.activity, "Widget limit is 6", Toast.LENGTH_LONG).show();
        }
    }
}
