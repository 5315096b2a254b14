/*
 * Picasso load target that hands a downloaded ad image to the main activity's desktop view and
 * redraws its app grid; the placeholder and failure callbacks do nothing.
 */
package com.calroro.ubuntu.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class AdsBitmapListener implements Target {
    final MainActivity activity;

    AdsBitmapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // Missing or zero-size bitmaps are ignored, so they never replace the current ad bitmap or
        // trigger a redraw.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            this.activity.desktopView.adsBitmap = bitmap;
            this.activity.desktopView.refreshAppGrid();
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }
}
