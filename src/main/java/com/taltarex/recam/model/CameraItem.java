package com.taltarex.recam.model;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity for storing Camera settings.  Each CameraItem has
 * a facing, such as FACING_FRONT or FACING_BACK.
 */
public class CameraItem extends NamedOption {
    /**
     * List of all the cameras
     */
    public static final List cameras = new ArrayList();

    /**
     * Raw Camera.CameraInfo facing value, 0 for back and 1 for front.
     */
    private int facing;

    /**
     * Construct a CameraItem instance.
     *
     * @param id     The Camera index, as defined by Camera.getNumberOfCameras
     * @param name   A name to assign to the camera
     * @param facing One of Camera.CameraInfo.FACING_FRONT or Camera.CameraInfo.FACING_BACK
     */
    public CameraItem(int id, String name, int facing) {
        super(id, name);
        this.facing = facing;
    }

    /**
     * Convert a facing integer to a legible name.
     *
     * @param facing  An integer corresponding to
     *                Camera.CameraInfo.FACING_FRONT or Camera.CameraInfo.FACING_BACK
     * @return The camera name as Front, Back or Camera plus the value of facing
     */
    @SuppressWarnings("deprecation")
    private static String facingName(final int facing) {
        String result;

        switch (facing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                result = "Back";
                break;
            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                result = "Front";
                break;
            default:
                result = "Camera " + String.valueOf(facing);
        }

        return result;
    }

    /**
     * Rebuild the list of cameras from the cameras present on the device.
     */
    @SuppressWarnings("deprecation")
    public static void loadCameras() {
        // Cleared first, so each call rebuilds the list and never adds duplicates.
        cameras.clear();
        int cameraCount = Camera.getNumberOfCameras();
        int index = 0;

        while (index < cameraCount) {
            // Obtain settings for the camera
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(index, info);
            // The camera index becomes the item id, so RecordJob.getCamera can use a stored
            // cameraIndex directly as a list position.
            CameraItem item = new CameraItem(index, facingName(info.facing), info.facing);
            cameras.add(item);
            index++;
        }
    }
}
