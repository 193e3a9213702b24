package com.taltarex.recam.util;

import android.os.Build;

import com.taltarex.recam.model.CameraItem;
import com.taltarex.recam.model.StorageLocation;
import com.taltarex.recam.model.VideoQuality;

/**
 * Loads the device lists that the screens and the recording service read.
 */
public final class ServiceSetup {

    private ServiceSetup() {
    }

    /**
     * Loads what a recording needs without an Activity: the cameras and their quality profiles.
     */
    public static void setup() {
        // Nothing here needs an Activity, so the recording service can call this on its own.
        CameraItem.loadCameras();
        VideoQuality.loadProfiles();
    }

    /**
     * Loads everything the screens need; the API 21 storage lookup reads ReCamMain.instance.
     */
    public static void start() {
        setup();
        // Devices before API 21 have no per-app media folders, so they use a different lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StorageLocation.loadExternalLocations();
        } else {
            StorageLocation.loadLocations();
        }
    }
}
