package com.calroro.ubuntu.activity;

/**
 * Runnable that asks the file browser to fetch its response for the "AppNewApps" key.
 */
class FetchAppNewAppsTask implements Runnable {

    final FileBrowserActivity activity;

    FetchAppNewAppsTask(FileBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This key matches one of the two tags that RemoteConfigCompleteListener parses.
        activity.fetchResponse("AppNewApps");

    }
}
