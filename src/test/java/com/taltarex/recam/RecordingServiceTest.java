package com.taltarex.recam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;

import com.taltarex.recam.model.DayOfWeek;
import com.taltarex.recam.model.RecordJob;
import com.taltarex.recam.model.StorageLocation;
import com.taltarex.recam.services.AudioVideoRecordingService;
import com.taltarex.recam.storage.JobStorage;
import com.taltarex.recam.util.ServiceSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingServiceTest {

    private Context context;
    private RecordJob job;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        Device.setUp();
        context = RuntimeEnvironment.getApplication();
        ReCamMain.instance = Robolectric.buildActivity(ReCamMain.class).get();
        ServiceSetup.start();
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        job = JobStorageTest.job("Porch", 1000, DayOfWeek.MONDAY);
        job.setStorage(((StorageLocation) StorageLocation.locations.get(0)).getPath());
        JobStorage.saveJobs(context, Arrays.asList(job));
    }

    private ServiceController<AudioVideoRecordingService> start(String extra) {
        Intent intent = new Intent(context, AudioVideoRecordingService.class).putExtra(extra, job.toBundle());
        return Robolectric.buildService(AudioVideoRecordingService.class, intent).create().startCommand(0, 1);
    }

    /** The device is held upright: the accelerometer reports gravity along its y axis. */
    private void holdUpright() {
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0, 9.8f, 0 }).build());
    }

    private String lastNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return notification.extras.getString(Notification.EXTRA_TITLE) + ": " + notification.extras.getString(Notification.EXTRA_TEXT);
    }

    private static ShadowMediaRecorder recorder(AudioVideoRecordingService service) {
        MediaRecorder recorder = ReflectionHelpers.getField(service, "recorder");
        return recorder == null ? null : shadowOf(recorder);
    }

    @Test
    public void videoJobRecordsUntilItsDurationAndIsSavedInactive() {
        AudioVideoRecordingService service = start("Object").get();
        assertNull(recorder(service));
        holdUpright();

        ShadowMediaRecorder recorder = recorder(service);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.VideoSource.CAMERA, recorder.getVideoSource());
        assertEquals(5 * 60000, recorder.getMaxDuration());
        assertTrue(recorder.getOutputPath().startsWith(job.getStorage() + "/Porch_"));
        assertEquals("Recording: Recording Job: Porch", lastNotification());

        recorder.getInfoListener().onInfo(null, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertEquals("Recording Finished: Recording Job: Porch", lastNotification());
        assertTrue(shadowOf(service).isStoppedBySelf());
        RecordJob saved = JobStorage.loadJobs(context).get(0);
        assertFalse(saved.isActive());
        assertEquals(Arrays.asList(DayOfWeek.MONDAY), saved.getDays());
    }

    @Test
    public void stopIntentStopsTheRecording() {
        job.setRecordVideo(false);
        ServiceController<AudioVideoRecordingService> controller = start("Object");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder(controller.get()).getState());

        Intent stop = shadowOf(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0).contentIntent).getSavedIntent();
        controller.withIntent(stop).startCommand(0, 2);
        assertEquals("Recording Stopped Manually: Recording Job: Porch", lastNotification());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        ShadowMediaRecorder recorder = recorder(controller.get());
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    @Test
    public void stopIntentForAServiceThatNoLongerRecordsSavesItsJob() {
        job.setActive(false);
        start("stopObject");
        assertEquals("Recording Stopped Manually: Recording Job: Porch", lastNotification());
        List<RecordJob> saved = JobStorage.loadJobs(context);
        assertEquals(1, saved.size());
        assertFalse(saved.get(0).isActive());
        assertEquals(Arrays.asList(DayOfWeek.MONDAY), saved.get(0).getDays());
    }

    @Test
    public void jobOnStorageThatIsNotWritableRecordsNothing() {
        job.setStorage("/mnt/unmounted");
        AudioVideoRecordingService service = start("Object").get();
        holdUpright();
        assertEquals("Recording Error: Storage configured is not writable", lastNotification());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(recorder(service));
    }
}
