/*
 * Completion callback for a Firebase Remote Config fetch started by the live wallpaper screen. On
 * success it activates the fetched values, reads the string stored under fetchString, and passes
 * it with that key to parseAppThemesResponse. A failed task does nothing.
 */
package com.calroro.ubuntu.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoteConfigCompleteListener2 implements OnCompleteListener<Void> {

	private final String fetchString;

	final LiveWallpaperActivity liveWallpaperActivity;

	RemoteConfigCompleteListener2(LiveWallpaperActivity liveWallpaperActivity, String fetchString) {
		this.liveWallpaperActivity = liveWallpaperActivity;
		this.fetchString = fetchString;
	}

	public void onComplete(Task<Void> task) {
		if (task.isSuccessful()) {
			// activateFetched must run before getString, otherwise getString still returns the
			// previously active values.
			liveWallpaperActivity.mFirebaseRemoteConfig.activateFetched();
			String response = liveWallpaperActivity.mFirebaseRemoteConfig.getString(fetchString);
			liveWallpaperActivity.parseAppThemesResponse(response, fetchString);
		}
	}
}
