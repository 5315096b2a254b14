package com.calroro.ubuntu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Narrows the start menu to the apps whose label holds what is typed in its search bar.
 */
class StartMenuSearchWatcher implements TextWatcher {
    final MainActivity mainActivity;

    StartMenuSearchWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        this.mainActivity.filterStartMenu(editable.toString());
    }
}
