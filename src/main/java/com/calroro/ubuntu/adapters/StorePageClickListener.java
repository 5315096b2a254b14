/*
 * Keeps the activity and package given at construction; each tap joins the package onto a market
 * details link and starts a view intent for it from that activity.
 */
package com.calroro.ubuntu.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a package's store page when its card is tapped.
 */
class StorePageClickListener implements View.OnClickListener {
    final Activity activity;
    final String pkg;

    StorePageClickListener(Activity activity, String pkg) {
        this.activity = activity;
        this.pkg = pkg;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
    }
}
