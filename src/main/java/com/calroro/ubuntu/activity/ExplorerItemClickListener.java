package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calroro.ubuntu.models.FileItem;

/**
 * Handles taps on file browser rows by passing the tapped entry's path to the activity's select
 * method.
 */
class ExplorerItemClickListener implements AdapterView.OnItemClickListener {

    final FileBrowserActivity activity;

    ExplorerItemClickListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // In response we select the clicked item.
        if (activity.explorerListView.isClickable()) {
            // The row is read from the list's adapter by its position.
            FileItem entry = (FileItem) activity.explorerListView.getAdapter().getItem(position);
            activity.select(entry.getPath());
        }
    }

}
