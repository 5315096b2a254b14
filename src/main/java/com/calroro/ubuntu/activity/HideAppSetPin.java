/*
 * Screen for setting or changing the PIN that guards hidden apps. The launching intent's isSetPin
 * extra, true when absent, picks the mode, and change mode reveals the old-PIN field. The PIN is
 * saved as a string under hideAppPin in the default shared preferences. On save, the keyboard is
 * hidden and the screen closes with a left slide.
 */
package com.calroro.ubuntu.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.ubuntu.util.AppUtils;
import com.sublime.launcher.ubuntu.R;

public class HideAppSetPin extends Activity {
    EditText et_confirm_pin;
    EditText et_enter_old_pin;
    EditText et_enter_pin;
    /**
     * True for first-time setup and false for changing an existing PIN; it is set once in
     * onCreate.
     */
    boolean isSetPin;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_app_set_pin_layout);
        this.isSetPin = getIntent().getBooleanExtra("isSetPin", true);
        this.et_enter_pin = (EditText) findViewById(R.id.et_enter_pin);
        this.et_confirm_pin = (EditText) findViewById(R.id.et_confirm_pin);
        this.et_enter_old_pin = (EditText) findViewById(R.id.et_enter_old_pin);
        TextView tv_old_pin = (TextView) findViewById(R.id.tv_old_pin);
        if (!this.isSetPin) {
            tv_old_pin.setVisibility(View.VISIBLE);
            this.et_enter_old_pin.setVisibility(View.VISIBLE);
        }
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Taps on Done and Back go to listener objects that receive this activity.
        findViewById(R.id.tv_done).setOnClickListener(new PinSubmitListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new CloseKeyboardClickListener(this));
    }

    /**
     * Saves the new-PIN field as the stored PIN, replacing any old value, then confirms with a
     * toast worded by mode. apply() writes in the background, but later reads of the same
     * preferences already see the new value.
     */
    final void setOrUpdatePin() {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString("hideAppPin", this.et_enter_pin.getText().toString());
        editor.apply();
        if (this.isSetPin) {
            Toast.makeText(this, "Hide app pin setup successful", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Hide app pin updated successfully", Toast.LENGTH_SHORT).show();
        }
        AppUtils.hideKeyboard(this);
        finish();
        // The transition is set right after finish() so that it animates this screen's exit.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    /**
     * Marks the first empty field with an error (the old PIN only when changing it), or else
     * shows a toast chosen by mode and by the old-PIN comparison.
     */
    final void checkPinValidation() {
        if (!this.isSetPin && this.et_enter_old_pin.getText().toString().isEmpty()) {
            this.et_enter_old_pin.setError("Empty");
        } else if (this.et_enter_pin.getText().toString().isEmpty()) {
            this.et_enter_pin.setError("Empty");
        } else if (this.et_confirm_pin.getText().toString().isEmpty()) {
            this.et_confirm_pin.setError("Empty");
        } else if (this.isSetPin) {
            Toast.makeText(this, "Pin doesn't match", Toast.LENGTH_SHORT).show();
        } else if (!this.et_enter_old_pin.getText().toString().equals(this.sharedPreferences.getString("hideAppPin", ""))) {
            Toast.makeText(this, "Incorrect old Pin", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "New Pin doesn't match", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide as saving, so both ways out look alike.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
