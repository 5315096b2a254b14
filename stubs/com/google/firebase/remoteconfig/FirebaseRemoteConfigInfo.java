package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's info (not served in a version with this API): the
 * settings in force.
 */
public class FirebaseRemoteConfigInfo {

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return new FirebaseRemoteConfigSettings();
    }
}
