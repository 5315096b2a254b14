/*
 * Validates the pin form on submit and hands off to HideAppSetPin: it calls setOrUpdatePin when
 * every rule holds and checkPinValidation otherwise.
 */
package com.calroro.ubuntu.activity;

import android.view.View;

class PinSubmitListener implements View.OnClickListener {

    final HideAppSetPin hideAppSetPin;

    PinSubmitListener(HideAppSetPin hideAppSetPin) {
        this.hideAppSetPin = hideAppSetPin;
    }

    public void onClick(View view) {
        // Setting a new pin needs both fields filled and equal. For example, "12" and "12" passes,
        // while "12" and "13" or an empty field goes to validation.
        if (this.hideAppSetPin.isSetPin) {
            if (this.hideAppSetPin.et_enter_pin.getText().toString().isEmpty() || this.hideAppSetPin.et_confirm_pin.getText().toString().isEmpty() || !this.hideAppSetPin.et_enter_pin.getText().toString().equals(this.hideAppSetPin.et_confirm_pin.getText().toString())) {
                this.hideAppSetPin.checkPinValidation();
            } else {
                this.hideAppSetPin.setOrUpdatePin();
            }
        } else if (this.hideAppSetPin.et_enter_old_pin.getText().toString().isEmpty() || this.hideAppSetPin.et_enter_pin.getText().toString().isEmpty() || this.hideAppSetPin.et_confirm_pin.getText().toString().isEmpty() || !this.hideAppSetPin.et_enter_old_pin.getText().toString().equals(this.hideAppSetPin.sharedPreferences.getString("hideAppPin", "")) || !this.hideAppSetPin.et_enter_pin.getText().toString().equals(this.hideAppSetPin.et_confirm_pin.getText().toString())) {
            // Changing a pin also requires the old-pin field to equal the stored "hideAppPin"
            // value, in addition to the filled and matching new pin fields.
            this.hideAppSetPin.checkPinValidation();
        } else {
            this.hideAppSetPin.setOrUpdatePin();
        }
    }
}
