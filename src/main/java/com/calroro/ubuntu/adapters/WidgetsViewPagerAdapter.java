/*
 * Pages the widgets drawer through a list of views handed in by the caller. Each view is attached
 * to the pager when asked and detached when dropped. App widget pages get a click that removes
 * them only when the adapter is removable. remove deletes one widget from every place MainActivity
 * tracks it, and getItemPosition reports the dropped page as gone so the pager refreshes.
 */
package com.calroro.ubuntu.adapters;

import android.appwidget.AppWidgetHostView;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.ubuntu.activity.MainActivity;

import java.util.ArrayList;

/**
 * The widgets drawer's pages: a page per view. In removable mode a tap on a stored app widget
 * removes it.
 */
public class WidgetsViewPagerAdapter extends PagerAdapter {
    final MainActivity activity;
    final ArrayList<View> pages;
    final boolean removable;

    public WidgetsViewPagerAdapter(MainActivity activity, ArrayList<View> pages, boolean removable) {
        this.activity = activity;
        this.pages = pages;
        this.removable = removable;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A view can have only one parent. A page still attached to an earlier container is
        // detached first, or addView would throw.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        if (page instanceof AppWidgetHostView) {
            // The listener and clickable flag are set on every instantiate, so a view last shown
            // by a removable adapter does not keep its remove click here.
            page.setOnClickListener(removable ? new RemoveWidgetPageListener(this) : null);
            page.setClickable(removable);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int position = pages.indexOf(object);
        // A page no longer in the list returns POSITION_NONE, which makes the pager destroy it
        // after notifyDataSetChanged. Pages still in the list keep their index.
        return position < 0 ? POSITION_NONE : position;
    }

    /**
     * Deletes the app widget shown on the page, from the table, the host and the pages.
     */
    void remove(AppWidgetHostView page) {
        int widgetId = page.getAppWidgetId();
        // The id is cleared from the table, from MainActivity's list and from the widget host, so
        // no record of the widget remains in any of them.
        activity.widgetIdsDAO.delete(widgetId);
        // Integer.valueOf makes this remove the element equal to the id, not the element at that
        // index. For id 7 in [3, 7], only the 7 goes.
        activity.widgetIdsList.remove(Integer.valueOf(widgetId));
        activity.mAppWidgetHost.deleteAppWidgetId(widgetId);
        pages.remove(page);
        // This makes the pager call getItemPosition, which reports the removed page as gone.
        notifyDataSetChanged();
    }
}
