package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for StartApp's Ad (no ad is served): the ad handed to display callbacks.
 */
public class Ad {
}
