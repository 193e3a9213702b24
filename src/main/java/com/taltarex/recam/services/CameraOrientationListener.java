package com.taltarex.recam.services;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

/**
 * Listener class for fixing camera issues with devices
 */
class CameraOrientationListener extends OrientationListener {
    final AudioVideoRecordingService service;

    CameraOrientationListener(AudioVideoRecordingService service, Context context, int rate) {
        super(context, rate);
        this.service = service;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // We keep the last known orientation. So if the user first orient
        // the camera then point the camera to floor or sky, we still have
        // the correct orientation.
        if (service.recording) return;
        // Acts once, on the first known orientation, while a job and camera exist and no stop was
        // requested. Setting recording makes later events return early.
        if (orientation != ORIENTATION_UNKNOWN && service.job != null && service.camera != null && !service.stopped) {
            service.recording = true; //set flag so we don't call this again
            // -2 is reported when the device lies flat
            if (orientation == -2) {
                // -2 is the lying-flat signal, treated like upright portrait.
                orientation = 0;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(service.job.getCamera().getId(), info);
            int rotation = 0;

            // Round device orientation to a multiple of 90
            orientation = (orientation + 45) / 90 * 90;

            // Map the device orientation to the device rotation
            switch (orientation) {
                case 90:
                    rotation = 270;
                    break;
                case 180:
                    rotation = 180;
                    break;
                case 270:
                    rotation = 90;
                    break;
                // Orientation is rounded with +45 then /90*90, so 44 becomes 0, 45 becomes 90, and
                // 315 becomes 360. The default case catches both 0 and 360.
                default:
                    rotation = 0;
                    break;
            }
            int displayRotation;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // Back camera example: sensor 90, rotation 270 gives (90-270+360)%360 = 180. Front
                // camera example: sensor 270, rotation 90 gives 360%360 = 0.
                displayRotation = (info.orientation - rotation + 360) % 360;
            } else {  // front-facing camera
                displayRotation = (info.orientation + rotation) % 360;
            }
            service.camera.setDisplayOrientation(displayRotation);
            service.setOrientation(displayRotation);
            Log.i("RECORDSERVICE", "Cam Orientation: " + info.orientation + " Device Orientation: " + rotation);
        }

    }
}
