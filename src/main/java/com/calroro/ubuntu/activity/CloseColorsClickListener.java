/*
 * Closes the colors screen on click and swaps the default exit animation for the left-slide pair,
 * which overridePendingTransition applies to the transition that finish starts.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

import com.sublime.launcher.ubuntu.R;

class CloseColorsClickListener implements View.OnClickListener {

    final ColorsActivity colorsActivity;

    CloseColorsClickListener(ColorsActivity colorsActivity) {
        this.colorsActivity = colorsActivity;
    }

    public void onClick(View view) {
        this.colorsActivity.finish();
        this.colorsActivity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
