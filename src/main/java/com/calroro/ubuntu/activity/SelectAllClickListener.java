/*
 * Handles the select-all entry in the file browser's popup, choosing the action by the entry's
 * current text. The select_all text turns on selection, marks every file selected and sets
 * cutCopyFlag; the unselect_all text reverses all three. It then refreshes the list and closes the
 * popup.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sublime.launcher.ubuntu.R;

class SelectAllClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;
    final TextView selectAllView;
    final PopupWindow popupWindow;

    SelectAllClickListener(FileBrowserActivity fileBrowserActivity, TextView textView,
                           PopupWindow popupWindow) {
        this.fileBrowser = fileBrowserActivity;
        this.selectAllView = textView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // The text must equal the string resource exactly. Text that matches neither changes no
        // state but still refreshes the list and dismisses the popup.
        if (this.selectAllView.getText().equals(this.fileBrowser.getString(R.string.select_all))) {
            this.fileBrowser.adapter.isSelectable = true;
            this.fileBrowser.adapter.selectAll = true;
            this.fileBrowser.cutCopyFlag = true;
            // Each file entry is marked one by one, so with an empty list only the three flags
            // change.
            for (int i = 0; i < this.fileBrowser.adapter.files.size(); i++) {
                this.fileBrowser.adapter.files.get(i).setIsSelected(true);
            }
        } else if (this.selectAllView.getText().equals(this.fileBrowser.getString(R.string.unselect_all))) {
            this.fileBrowser.adapter.isSelectable = false;
            this.fileBrowser.adapter.selectAll = false;
            this.fileBrowser.cutCopyFlag = false;
            for (int i = 0; i < this.fileBrowser.adapter.files.size(); i++) {
                this.fileBrowser.adapter.files.get(i).setIsSelected(false);
            }
        }
        this.fileBrowser.adapter.notifyDataSetChanged();
        this.popupWindow.dismiss();
    }
}
