/*
 * Closes the pin screen on click. It hides the soft keyboard for the activity first, then finishes
 * it, with the left-slide animation pair replacing the default exit transition.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

import com.calroro.ubuntu.util.AppUtils;
import com.sublime.launcher.ubuntu.R;

class CloseKeyboardClickListener implements View.OnClickListener {

    final HideAppSetPin hideAppSetPin;

    CloseKeyboardClickListener(HideAppSetPin hideAppSetPin) {
        this.hideAppSetPin = hideAppSetPin;
    }

    public void onClick(View view) {
        AppUtils.hideKeyboard(this.hideAppSetPin);
        this.hideAppSetPin.finish();
        this.hideAppSetPin.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
