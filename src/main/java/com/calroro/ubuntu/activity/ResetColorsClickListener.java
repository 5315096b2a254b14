/*
 * Resets the colour choices on click. color_pos becomes -1, the taskbar drawable, taskbar colour
 * and start-menu colour keys are cleared, and the screen finishes with RESULT_OK.
 */
package com.calroro.ubuntu.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class ResetColorsClickListener implements View.OnClickListener {

    final SharedPreferences.Editor editor;
    final ColorsActivity colorsActivity;

    ResetColorsClickListener(ColorsActivity colorsActivity, SharedPreferences.Editor editor) {
        this.colorsActivity = colorsActivity;
        this.editor = editor;
    }

    public void onClick(View view) {


            editor.putInt("color_pos", -1);
            // Putting a null string removes the key, so later reads fall back to their default
            // values.
            editor.putString("taskbar_drawable_id", null);
            editor.putString("taskbar_color", null);
            editor.putString("startmenu_color", null);
            // apply writes asynchronously, so the result is set and the screen finishes without
            // waiting for the write to reach disk.
            editor.apply();

            colorsActivity.setResult(Activity.RESULT_OK);
            colorsActivity.finish();
    }
}
