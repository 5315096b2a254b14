package com.calroro.ubuntu.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoteConfigCompleteListener implements OnCompleteListener<Void> {
    final FileBrowserActivity activity;
    final String tag;

    RemoteConfigCompleteListener(FileBrowserActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed fetch does nothing.
        if (task.isSuccessful()) {
            // Values are activated before getString so the fetched values are read, not the old
            // ones.
            activity.mFirebaseRemoteConfig.activateFetched();
            String response = activity.mFirebaseRemoteConfig.getString(tag);
            // "AppNewGames" parses with false and "AppNewApps" with true; other tags are ignored.
            switch (tag) {
                case "AppNewGames":
                    activity.parseResponse(response, false);
                    break;
                case "AppNewApps":
                    activity.parseResponse(response, true);
                    break;
                default:
                    break;
            }
        }
    }
}
