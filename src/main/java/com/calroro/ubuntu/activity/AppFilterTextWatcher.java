/*
 * Keeps the visible app list in step with the search box. Only afterTextChanged acts: any
 * non-empty text goes to the activity's getFilteredList, and empty text refills the shared
 * applications list from the full apps list.
 */
package com.calroro.ubuntu.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AppFilterTextWatcher implements TextWatcher {

    final AppsListActivity appsListActivity;

    AppFilterTextWatcher(AppsListActivity appsListActivity) {
        this.appsListActivity = appsListActivity;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // Only the exact empty string counts as empty, so a single space is still sent to
        // getFilteredList as a query.
        if (!editable.toString().equals("")) {
            this.appsListActivity.getFilteredList(editable.toString());
            return;
        }
        // Empty query: show the full list again
        this.appsListActivity.applications.clear();
        this.appsListActivity.applications.addAll(this.appsListActivity.apps);
        // The adapter refresh has to follow the refill, so that the rows match the restored list.
        this.appsListActivity.adapter.notifyDataSetChanged();
    }
}
