/*
 * Handles a finished Palette by storing its light vibrant colour, or red when that swatch is
 * missing, as the first AdItem's notiColor. That item is then saved and the desktop grid
 * refreshed.
 */
package com.calroro.ubuntu.activity;

import android.graphics.Color;
import java.util.List;

import android.support.v7.graphics.Palette;
import launcher.ads.AdItem;

class NotiPaletteSaver implements Palette.PaletteAsyncListener {
    final MainActivity mainActivity;
    final List viewItem;

    NotiPaletteSaver(MainActivity mainActivity, List list) {
        this.mainActivity = mainActivity;
        this.viewItem = list;
    }

    @Override
    public void onGenerated(Palette palette) {
        ((AdItem) this.viewItem.get(0)).notiColor =
                palette.getLightVibrantColor(Color.RED);
        ((AdItem) this.viewItem.get(0)).save();
        this.mainActivity.desktopView.refreshAppGrid();
    }
}
