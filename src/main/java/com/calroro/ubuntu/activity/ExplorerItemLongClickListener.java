package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calroro.ubuntu.models.FileItem;
import com.calroro.ubuntu.util.AppUtils;

/**
 * Handles long presses on file browser rows, marking one entry as selected and recording it on the
 * activity.
 */
class ExplorerItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FileBrowserActivity activity;

    ExplorerItemLongClickListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
        // Selection mode is switched on before any check, so it stays on even when a later check
        // returns early.
        activity.adapter.isSelectable = true;

        if (activity.explorerListView.isLongClickable()) {

            // In picker mode the long press is not consumed and no entry is selected.
            if(this.activity.isPicker)
                return false;

            view.setSelected(true);
            activity.fileListEntry = ((FileItem) activity.adapter.getItem(position));
            // While an action mode is already open, the press is left unconsumed and the previous
            // selection is kept.
            if (activity.mCurrentActionMode != null) {
                return false;
            }
            // Protected paths cannot be selected.
            if (AppUtils.isProtected(activity.fileListEntry.getPath()))
                return false;
            // The chosen path is stored on the activity, then the entry is flagged and the adapter
            // refreshed so its row redraws as selected.
            activity.file = activity.fileListEntry.getPath();
            ((FileItem) activity.adapter.getItem(position)).setIsSelected(true);
            activity.adapter.notifyDataSetChanged();
            return true;
        }
        // A list that is not long-clickable still reports the press as handled.
        return true;
    }

}
