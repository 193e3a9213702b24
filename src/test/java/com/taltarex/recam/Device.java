package com.taltarex.recam;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/**
 * The device the app expects, on Robolectric's shadows: one back camera with low, high and 480p
 * profiles, and mounted external storage.
 */
final class Device {

    private Device() {
    }

    static void setUp() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 faces back, with a sensor orientation of 90 degrees.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // All three qualities share one profile: MPEG-4 with H.264 at 640x480, 30 fps and 2000000
        // bit/s, plus AAC at 96000 bit/s, 44100 Hz, one channel.
        for (int quality : new int[] { CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH, CamcorderProfile.QUALITY_480P }) {
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(30, quality,
                    MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2000000, 30, 640, 480,
                    MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A second external dir named sdcard, also mounted.
        ShadowEnvironment.setExternalStorageState(ShadowEnvironment.addExternalDir("sdcard"), Environment.MEDIA_MOUNTED);
    }

    /** Starts the app as one who has accepted the disclaimer and seen the drawer before. */
    static ActivityController<ReCamMain> launchAccepted() {
        // Committed before launch, so the activity reads them when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("RECAM_PREFS", 0).edit().putBoolean("disclaimer_accepted", true).commit();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("navigation_drawer_learned", true).commit();
        return launch();
    }

    /** Ends the activity and clears the tag stack that outlives it. */
    static void finish(ActivityController<ReCamMain> controller) {
        controller.pause().stop().destroy();
        // fragmentTags is static and would otherwise carry into the next test.
        ReCamMain.fragmentTags.clear();
    }

    static void idle() {
        // Runs the main-looper tasks due within the next 250 ms, which covers the drawer's delayed
        // switch.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
    }

    /** Starts the app as the launcher does and lets the drawer's delayed fragment switch run. */
    static ActivityController<ReCamMain> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.taltarex.recam");
        // setup drives create, start and resume, and makes the activity visible.
        ActivityController<ReCamMain> controller = Robolectric.buildActivity(ReCamMain.class, intent).setup();
        idle();
        return controller;
    }
}
