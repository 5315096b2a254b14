package com.calroro.ubuntu.theme;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion callback for one remote config fetch. It reads the config value named by key
 * and hands it to the fragment for parsing.
 */
class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    final ThemeFragment themeFragment;
    final String key;
    final boolean isThemeActivity;

    RemoteConfigFetchListener(ThemeFragment themeFragment, String key, boolean isThemeActivity) {
        this.themeFragment = themeFragment;
        this.key = key;
        this.isThemeActivity = isThemeActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // After config data is successfully fetched, it must be activated before newly fetched
            // values are returned.
            themeFragment.mFirebaseRemoteConfig.activateFetched();
            String strResponse = null;
            // Only these six keys are read. Any other key, or none, leaves strResponse null.
            switch (key == null ? "" : key) {
                case "AppCSApps":
                    strResponse = themeFragment.mFirebaseRemoteConfig.getString("AppCSApps");
                    break;
                case "ThemeNewLite":
                    strResponse = themeFragment.mFirebaseRemoteConfig.getString("ThemeNewLite");
                    break;
                case "ThemePopularLite":
                    strResponse = themeFragment.mFirebaseRemoteConfig.getString("ThemePopularLite");
                    break;
                case "AppThemesLite":
                    strResponse = themeFragment.mFirebaseRemoteConfig.getString("AppThemesLite");
                    break;
                case "AppsNew":
                    strResponse = themeFragment.mFirebaseRemoteConfig.getString("AppsNew");
                    break;
                case "AppsPopular":
                    strResponse = themeFragment.mFirebaseRemoteConfig.getString("AppsPopular");
                    break;
            }
            // isThemeActivity decides which JSON model the fragment parses the string into.
            themeFragment.parseAppThemesResponse(strResponse, isThemeActivity);
        } else if (themeFragment.getActivity() != null) {
            // On failure the list stays as it was, and only a toast is shown while attached.
            Toast.makeText(themeFragment.getActivity(), "Fetch Failed",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
