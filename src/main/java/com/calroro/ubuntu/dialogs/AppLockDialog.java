/*
 * Shows a PIN prompt in front of the locked file manager and, when the typed PIN matches the
 * stored "hideAppPin" preference, opens the requested folder in MainActivity's fragment area.
 * showDialog must run before any click, because it inflates the layout and sets et_pin, which
 * onClick reads.
 */
package com.calroro.ubuntu.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calroro.ubuntu.activity.MainActivity;
import com.calroro.ubuntu.model.AppAttributes;
import com.sublime.launcher.ubuntu.R;

/**
 * Guards the locked file manager: only the hide-app PIN opens the requested folder.
 */
public class AppLockDialog implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final AppAttributes attributes;
    final SharedPreferences sharedPreferences;
    /**
     * Set by showDialog and read by onClick when OK is pressed.
     */
    EditText et_pin;

    public AppLockDialog(MainActivity activity, AppAttributes attributes, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.attributes = attributes;
        this.sharedPreferences = sharedPreferences;
    }

    public void showDialog() {
        View view = View.inflate(new ContextThemeWrapper(activity, R.style.AlertDialogCustom), R.layout.dialog_pin, null);
        et_pin = (EditText) view.findViewById(R.id.et_pin);
        // Only OK is wired to this listener; Cancel has a null listener, so it just closes the
        // dialog and nothing opens.
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setMessage(R.string.unlock_file_manager)
                .setView(view)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A wrong PIN shows a toast and returns. The dialog still closes, so the user has to open
        // the folder again to retry.
        if (!et_pin.getText().toString().equals(sharedPreferences.getString("hideAppPin", ""))) {
            Toast.makeText(activity, R.string.wrong_pin, Toast.LENGTH_SHORT).show();
            return;
        }
        // attributes.pkg holds the folder path here, per AppAttributes. The fragment is set up
        // before the grid is hidden and the fragment area shown.
        activity.fragmentTransaction(attributes.name, attributes.pkg);
        activity.grid_layout.setVisibility(View.GONE);
        activity.fragment_layout.setVisibility(View.VISIBLE);
        // Marks the folder entry as the one that is open.
        activity.folder_opened.setBackgroundResource(R.drawable.select_box);
    }
}
