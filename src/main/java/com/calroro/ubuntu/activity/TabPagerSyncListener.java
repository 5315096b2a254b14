/*
 * Moves the pager to the index of the tapped tab. ThemesActivity pairs it with a
 * TabLayoutOnPageChangeListener for swipes, so tabs and pages stay in step both ways. Reselecting
 * and unselecting a tab do nothing.
 */
package com.calroro.ubuntu.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

       class TabPagerSyncListener implements TabLayout.OnTabSelectedListener {

    final ViewPager viewPager;

           final ThemesActivity themesActivity;

    TabPagerSyncListener(ThemesActivity themesActivity, ViewPager viewPager) {
        this.themesActivity = themesActivity;
        this.viewPager = viewPager;
    }

    public void onTabSelected(TabLayout.Tab tab) {
        this.viewPager.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void onTabReselected(TabLayout.Tab tab) {
    }
}
