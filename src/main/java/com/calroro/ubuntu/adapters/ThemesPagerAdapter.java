package com.calroro.ubuntu.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calroro.ubuntu.theme.ThemeFragment;

/**
 * The pages of ThemesActivity: a ThemeFragment per tab (New, Popular, All), each over the remote
 * config key of that tab, for themes or for apps.
 */
public class ThemesPagerAdapter extends FragmentStatePagerAdapter {
    private static final String[] THEME_KEYS = {"ThemeNewLite", "ThemePopularLite", "AppThemesLite"};
    private static final String[] APP_KEYS = {"AppsNew", "AppsPopular", "AppCSApps"};

    private final int tabs;
    private final boolean isThemes;

    public ThemesPagerAdapter(FragmentManager fm, int tabs, boolean isThemes) {
        super(fm);
        this.tabs = tabs;
        this.isThemes = isThemes;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("url", (isThemes ? THEME_KEYS : APP_KEYS)[position]);
        bundle.putBoolean("isThemeActivity", isThemes);
        ThemeFragment fragment = new ThemeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs;
    }
}
