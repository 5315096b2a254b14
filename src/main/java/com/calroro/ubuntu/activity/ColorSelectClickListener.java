package com.calroro.ubuntu.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.sublime.launcher.ubuntu.R;

class ColorSelectClickListener implements AdapterView.OnItemClickListener {

    final ColorsActivity colorsActivity;

    ColorSelectClickListener(ColorsActivity colorsActivity) {
        this.colorsActivity = colorsActivity;
    }

    /**
     * Stores the picked colour for the taskbar and, slightly see-through, for the start menu; a
     * picked colour replaces a theme's taskbar drawable.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String color = (String) adapterView.getItemAtPosition(position);
        this.colorsActivity.editor.putString("taskbar_color", color)
                .putString("startmenu_color", "#CC" + color.substring(1))
                .putInt("color_pos", position)
                .remove("taskbar_drawable_id")
                .apply();
        this.colorsActivity.setResult(Activity.RESULT_OK);
        this.colorsActivity.finish();
        this.colorsActivity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
