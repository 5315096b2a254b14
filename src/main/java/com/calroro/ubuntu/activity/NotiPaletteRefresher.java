package com.calroro.ubuntu.activity;

import java.util.List;

import b.b.k.d.e_2;
import launcher.ads.AdItem;

/**
 * Stores a color from the palette on the first AdItem of the list and redraws the desktop grid.
 */
class NotiPaletteRefresher implements e_2.c_2 {
    final MainActivity mainActivity;
    final List viewItem;

    NotiPaletteRefresher(MainActivity mainActivity, List list) {
        this.mainActivity = mainActivity;
        this.viewItem = list;
    }

    @Override
    public void onGenerated(e_2 palette) {
        ((AdItem) this.viewItem.get(0)).notiColor =
                palette.getLightVibrantColor(-65536);
        ((AdItem) this.viewItem.get(0)).save();
        // The item is saved before the grid is refreshed.
        this.mainActivity.desktopView.refreshAppGrid();
    }
}
