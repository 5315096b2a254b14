package com.calroro.ubuntu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.calroro.ubuntu.activity.MainActivity;
import com.calroro.ubuntu.model.AppTheme;
import com.calroro.ubuntu.util.AppUtils;

/**
 * A tap on a theme or app card: "Default" and an installed theme become the desktop's theme and
 * MainActivity is brought back to apply it; any other card opens its store page.
 */
class AppThemeClickListener implements View.OnClickListener {
    final Activity activity;
    final AppTheme theme;
    final boolean isTheme;

    AppThemeClickListener(Activity activity, AppTheme theme, boolean isTheme) {
        this.activity = activity;
        this.theme = theme;
        this.isTheme = isTheme;
    }

    @Override
    public void onClick(View view) {
        if (isTheme && "Default".equals(theme.name)) {
            applyTheme(null);
        } else if (isTheme && isInstalled(theme.pkg)) {
            applyTheme(theme.pkg);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + theme.pkg)));
        }
    }

    private boolean isInstalled(String pkg) {
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Stores the theme package (null for the built-in look); MainActivity recreates itself on it. */
    private void applyTheme(String pkg) {
        AppUtils.setPkgName(activity, pkg);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("pkgeName", pkg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
