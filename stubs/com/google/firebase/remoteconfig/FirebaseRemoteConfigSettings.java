package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings (not served in a version with this API):
 * developer mode is off.
 */
public class FirebaseRemoteConfigSettings {

    public boolean isDeveloperModeEnabled() {
        return false;
    }
}
