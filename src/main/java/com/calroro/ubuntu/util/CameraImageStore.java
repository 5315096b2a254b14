/*
 * Holds one shared, process-wide list of strings behind a single static instance, so every caller
 * reads and replaces the same list.
 */
package com.calroro.ubuntu.util;

import java.util.ArrayList;

/**
 * Holds the camera pictures found at start, for the gallery button.
 */
public class CameraImageStore {
    private static final CameraImageStore INSTANCE = new CameraImageStore();
    private ArrayList<String> cameraImagesList = new ArrayList<>();

    public static CameraImageStore getInstance() {
        return INSTANCE;
    }

    public ArrayList<String> getCameraImagesList() {
        return cameraImagesList;
    }

    /**
     * Replaces the reference itself, so a list obtained earlier through the getter remains the old
     * one.
     */
    public void setCameraImagesList(ArrayList<String> cameraImagesList) {
        this.cameraImagesList = cameraImagesList;
    }
}
