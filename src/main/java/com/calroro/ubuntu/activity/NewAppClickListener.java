package com.calroro.ubuntu.activity;

import android.view.View;

/**
 * Opens the store page of a new app or game that This PC lists.
 */
class NewAppClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;
    final String pkg;

    NewAppClickListener(FileBrowserActivity fileBrowser, String pkg) {
        this.fileBrowser = fileBrowser;
        this.pkg = pkg;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fileBrowser.mcontext).openStorePage(pkg);
    }
}
