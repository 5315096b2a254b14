/*
 * Completion listener for a remote config fetch made by the main activity. On success, it
 * activates the fetched values, reads the string stored under its tag, and passes that string to
 * the app parser only for AppIconsLite. Failed fetches are ignored.
 */
package com.calroro.ubuntu.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    final MainActivity activity;
    final String tag;

    RemoteConfigFetchListener(MainActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            this.activity.mFirebaseRemoteConfig.activateFetched();
            String jsonResponse = this.activity.mFirebaseRemoteConfig.getString(this.tag);
            // Switch on the fetched key; only the app icons list is handled here
            switch (this.tag) {
                // Any other tag still reads the value but does nothing with it.
                case "AppIconsLite":
                    this.activity.parseAppsResponse(jsonResponse);
                    return;
                default:
                    return;
            }
        }
    }
}
