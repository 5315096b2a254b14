/*
 * Handles the copy, cut, paste and delete entries of the file operations popup, reading and
 * writing state held on the FileBrowserActivity. Copy and cut only gather the ticked entries and
 * set cutCopyFlag, with isCut telling the two apart. Paste takes the first gathered entry as the
 * paste source and opens the paste confirmation. Delete runs the browser's callback inside the
 * Recycle Bin and callbackMove elsewhere. Every branch dismisses the popup at the end.
 */
package com.calroro.ubuntu.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.calroro.ubuntu.util.AppUtils;
import com.sublime.launcher.ubuntu.R;

import java.io.File;

/**
 * Copy, cut, paste and delete of the file operations popup. Copy and cut keep the selection for a
 * later paste; delete moves it to the Recycle Bin, or removes it for good inside the bin.
 */
class ClipboardClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;
    final PopupWindow pw;

    ClipboardClickListener(FileBrowserActivity fileBrowser, PopupWindow pw) {
        this.fileBrowser = fileBrowser;
        this.pw = pw;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_paste) {
            // Paste needs an earlier copy or cut that gathered at least one entry; otherwise a
            // toast says there is nothing to paste.
            if (fileBrowser.cutCopyFlag && fileBrowser.selectedFileEnteries.size() > 0) {
                // The first entry is taken off the list as it becomes the paste source. The mode
                // passed is 1 for cut and 0 for copy.
                File first = fileBrowser.selectedFileEnteries.remove(0).getPath();
                AppUtils.setPasteSrcFile(first, fileBrowser.isCut ? 1 : 0);
                // Cleared at once, so a second paste without a new copy or cut only shows the
                // toast.
                fileBrowser.cutCopyFlag = false;
                fileBrowser.confirmPaste();
            } else {
                Toast.makeText(fileBrowser.mcontext, R.string.nothing_to_paste, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Rebuilds selectedFileEnteries from the rows ticked now, before any operation looks
            // at it.
            fileBrowser.getSelectedFiles();
            if (fileBrowser.selectedFileEnteries.size() == 0) {
                Toast.makeText(fileBrowser.mcontext, R.string.select_files, Toast.LENGTH_SHORT).show();
            } else if (id == R.id.tv_delete) {
                fileBrowser.cutCopyFlag = false;
                // currentDir is compared with the bin folder by File.equals, which compares paths,
                // so only the bin folder itself counts, not a subfolder of it.
                if (fileBrowser.currentDir.equals(fileBrowser.RecycleBin)) {
                    fileBrowser.callback.onSuccess();
                } else {
                    fileBrowser.callbackMove.onSuccess();
                }
            } else {
                fileBrowser.isCut = id == R.id.tv_cut;
                fileBrowser.cutCopyFlag = true;
            }
            // Selection mode ends and the list is rebuilt from disk with new items. The gathered
            // entries stay in selectedFileEnteries for a later paste.
            fileBrowser.adapter.isSelectable = false;
            fileBrowser.adapter.selectAll = false;
            fileBrowser.listContents(fileBrowser.currentDir);
        }
        pw.dismiss();
    }
}
