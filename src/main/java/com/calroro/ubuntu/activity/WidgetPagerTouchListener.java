package com.calroro.ubuntu.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the drawer from taking the widget pager's swipes, so the pager turns its pages.
 */
class WidgetPagerTouchListener implements View.OnTouchListener {
    final MainActivityInitTask initTask;

    WidgetPagerTouchListener(MainActivityInitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
