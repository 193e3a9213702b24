package com.taltarex.recam.services;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;

import com.taltarex.recam.R;
import com.taltarex.recam.util.NotificationHelper;

/**
 * Records the job's audio and/or video for its duration. A video job waits for the first
 * orientation reading of its camera before it starts recording; an audio job starts at once.
 */
public class AudioVideoRecordingService extends BaseRecordingService {

    @SuppressWarnings("deprecation")
    Camera camera;
    private MediaRecorder recorder;
    private CameraOrientationListener orientationListener;

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        // stopped is inherited. When it is set nothing is opened here, so onDestroy has no
        // recorder or camera to release.
        if (!stopped) {
            try {
                if (Boolean.TRUE.equals(job.isRecordVideo())) {
                    camera = Camera.open(job.getCamera().getId());
                    // The camera needs a preview target before startPreview; this texture is never
                    // displayed.
                    camera.setPreviewTexture(new SurfaceTexture(0));
                    camera.startPreview();
                    // For video the recorder is not built here; it waits for the listener's first
                    // orientation reading.
                    orientationListener = new CameraOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
                    orientationListener.enable();
                } else {
                    // Audio only: there is no camera to turn, so rotation is 0 and recording
                    // begins now.
                    setOrientation(0);
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "Cannot open the camera", e);
                showErrorNotification();
            }
        }
        return result;
    }

    /**
     * Sets up the recorder with the camera turned by the given rotation and starts recording.
     */
    @SuppressWarnings("deprecation")
    void setOrientation(int rotation) {
        try {
            recorder = new MediaRecorder();
            if (camera != null) {
                // MediaRecorder can use the camera only after this process unlocks it.
                camera.unlock();
                recorder.setCamera(camera);
            }
            // The audio and video sources must be set before the output format or profile.
            if (Boolean.TRUE.equals(job.isRecordAudio())) {
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            if (camera != null) {
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                CamcorderProfile profile = CamcorderProfile.get(job.getCamera().getId(), job.getProfile().getProfileId());
                if (Boolean.TRUE.equals(job.isRecordAudio())) {
                    // setProfile also sets the audio encoder, which needs the audio source above.
                    // Without audio, the video settings are copied one by one.
                    recorder.setProfile(profile);
                } else {
                    recorder.setOutputFormat(profile.fileFormat);
                    recorder.setVideoFrameRate(profile.videoFrameRate);
                    recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
                    recorder.setVideoEncodingBitRate(profile.videoBitRate);
                    recorder.setVideoEncoder(profile.videoCodec);
                }
                // Stored as a hint for players; the frames themselves are not rotated.
                recorder.setOrientationHint(rotation);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setOutputFile(createOutputFile().getPath());
            // When value x unit milliseconds have passed, the recorder reports through the info
            // listener.
            recorder.setMaxDuration(job.getDurationValue() * job.getDurationUnit().getMillis());
            recorder.setOnInfoListener(this);
            recorder.prepare();
            recorder.start();
            // A one-off job is saved inactive when its recording ends.
            if (!Boolean.TRUE.equals(job.isRecurring())) {
                job.setActive(false);
            }
            NotificationHelper.showNotification(this, createStopIntent(), "Recording", "Recording Job: " + job.getValue(), null, R.drawable.recam_icon, false, true);
        } catch (Exception e) {
            // A failure after the recorder was made leaves it unstarted; onDestroy's stop call
            // allows for that.
            Log.e(getClass().getSimpleName(), "Cannot start recording", e);
            showErrorNotification();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        if (recorder != null) {
            try {
                // stop throws RuntimeException when nothing was recorded, e.g. after a failed
                // start, and release must still run.
                recorder.stop();
            } catch (RuntimeException e) {
                Log.w(getClass().getSimpleName(), "Recorder was not recording", e);
            }
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // Reschedules from storage now that this run is over.
        startService(new Intent(this, SchedulingService.class));
        super.onDestroy();
    }
}
