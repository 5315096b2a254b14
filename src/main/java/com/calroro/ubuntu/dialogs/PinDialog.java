/*
 * Guards a locked toggle with the hide-app PIN. Both buttons call onClick. A matching PIN stores
 * the new state either as "show hidden apps" or as "lock file manager", depending on
 * forHiddenApps. Any other outcome sets the toggle back to what it showed before. showDialog must
 * run first, because it sets et_pin.
 */
package com.calroro.ubuntu.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.calroro.ubuntu.activity.MainActivity;
import com.calroro.ubuntu.util.LockUtils;
import com.sublime.launcher.ubuntu.R;

/**
 * Asks for the hide-app PIN before a locked setting changes: the right PIN stores the toggle's
 * new state; a wrong PIN or Cancel puts the toggle back.
 */
public class PinDialog implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final SharedPreferences sharedPreferences;
    final ToggleButton toggleButton;
    /**
     * Chooses which setting a correct PIN stores: true for showing hidden apps, false for the file
     * manager lock.
     */
    final boolean forHiddenApps;
    final String message;
    /**
     * The state the toggle was switched to; on success it is stored, otherwise its opposite is put
     * back on the toggle.
     */
    final boolean state;
    EditText et_pin;

    public PinDialog(MainActivity activity, SharedPreferences sharedPreferences, ToggleButton toggleButton, boolean forHiddenApps, String message, boolean state) {
        this.activity = activity;
        this.sharedPreferences = sharedPreferences;
        this.toggleButton = toggleButton;
        this.forHiddenApps = forHiddenApps;
        this.message = message;
        this.state = state;
    }

    public void showDialog() {
        View view = View.inflate(new ContextThemeWrapper(activity, R.style.AlertDialogCustom), R.layout.dialog_pin, null);
        et_pin = (EditText) view.findViewById(R.id.et_pin);
        // Not cancelable, and both buttons use this listener, so a back press can never leave the
        // toggle switched without either storing or reverting it.
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setMessage(message)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (et_pin.getText().toString().equals(sharedPreferences.getString("hideAppPin", ""))) {
                if (forHiddenApps) {
                    LockUtils.setShowHiddenApps(activity, state);
                    // The settings panel reloads the apps when it closes.
                    LockUtils.setReloadApps(activity, true);
                } else {
                    // With forHiddenApps false, the state goes to the file manager lock, which
                    // AppLockDialog enforces when a folder is opened.
                    LockUtils.setLockFileManager(activity, state);
                }
                // This return is what keeps the toggle as switched; every other path falls through
                // to the reset below.
                return;
            }
            // A wrong PIN falls through after the toast, so it gets the same reset as Cancel.
            Toast.makeText(activity, R.string.wrong_pin, Toast.LENGTH_SHORT).show();
        }
        // Reached for Cancel (any button other than positive) and for a wrong PIN; unchecking to
        // !state makes the toggle match the setting that is still stored.
        toggleButton.setChecked(!state);
    }
}
