/*
 * Asks the user to confirm a change to the navigation keys toggle. On yes it stores the toggle's
 * new state through LockUtils and has MainActivity apply it; on no it sets the toggle back.
 */
package com.calroro.ubuntu.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ToggleButton;

import com.calroro.ubuntu.activity.MainActivity;
import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

/**
 * Confirms showing or hiding the navigation keys: yes stores the state and applies it, no puts
 * the toggle back.
 */
public class ConfirmDialog implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final String message;
    final String title;
    final ToggleButton toggleButton;
    /**
     * The state the toggle was just switched to; yes stores it and no restores its opposite.
     */
    final boolean state;

    public ConfirmDialog(MainActivity activity, String message, String title, ToggleButton toggleButton, boolean state) {
        this.activity = activity;
        this.message = message;
        this.title = title;
        this.toggleButton = toggleButton;
        this.state = state;
    }

    public void showDialog() {
        // setCancelable(false) means the back key and outside taps can't close the dialog, so
        // every exit goes through one of the two buttons and onClick.
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, this)
                .setNegativeButton(R.string.no, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The state is stored before setFlags runs, so MainActivity applies the new value.
            LockUtils.setNavKeysEnabled(activity, state);
            activity.setFlags();
        } else {
            // The toggle already shows the new state, so unchecking back to !state undoes the
            // user's switch without storing anything.
            toggleButton.setChecked(!state);
        }
    }
}
