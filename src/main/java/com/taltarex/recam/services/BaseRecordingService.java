package com.taltarex.recam.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.taltarex.recam.R;
import com.taltarex.recam.ReCamMain;
import com.taltarex.recam.RecordJobListFragment;
import com.taltarex.recam.model.RecordJob;
import com.taltarex.recam.storage.JobStorage;
import com.taltarex.recam.util.NotificationHelper;
import com.taltarex.recam.util.ServiceSetup;
import com.taltarex.recam.util.StorageUtil;
import com.taltarex.recam.util.StorageVolume;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Base Recording Service for all classes to inherit from with NotificationHelper, Context, and Bundle (Object) needed to process recording
 */
public abstract class BaseRecordingService extends Service implements MediaRecorder.OnInfoListener {

    /**
     * Condition variables
     */
    protected boolean stopped = false, recording = false;
    /**
     * The job to record
     */
    protected RecordJob job;


    /**
     * Creates an error notification when an error occurs by dropping it from the note bar
     */
    protected void showErrorNotification() {
        //Create and display the final notification of video
        NotificationHelper.showNotification(this, createContentIntent(), "Recording Error", "Error performing job.", null, R.drawable.recam_icon, true, false);

        //Stop the service
        stopSelf();
    }

    /**
     * Creates a notification of a manual stop of recording as well as updates the job and ui
     */
    protected void stopRecordingManually(RecordJob job) {

        //Create and display the final notification of recording
        NotificationHelper.showNotification(this, createContentIntent(), "Recording Stopped Manually", "Recording Job: " + job.getValue(), null, R.drawable.recam_icon, true, false);
        //Store the job
        JobStorage.saveJob(this, job);
        //Refresh job manager page
        if (RecordJobListFragment.getInstance().isVisible()) {
            RecordJobListFragment.getInstance().refreshJobs();
        }
        //Stop the service
        stopSelf();
    }

    /**
     * Method will create the output file for the jobs specified
     *
     * @return the output file, or null if the directory could not be created
     */
    protected File createOutputFile() {
        File pictureDir = null;
        // Blank storage saves to ReCamApp under the shared public Pictures directory. Above
        // KITKAT_WATCH (API 20) the job's storage path is used as given. At or below it,
        // Pictures/ReCamApp is appended to that path.
        if (StringUtils.isBlank(job.getStorage())) {
            pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ReCamApp");
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                pictureDir = new File(job.getStorage());
            } else {
                pictureDir = new File(job.getStorage() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "ReCamApp");
            }
        }
        // Returns null when the directory is missing and cannot be created, so callers must check
        // for null before recording.
        if (!pictureDir.exists() && !pictureDir.mkdirs()) {

            Log.d("MyCameraApp", "failed to create directory");
            return null;
        }

        // The name is the job value, then "_", then a seconds-resolution stamp, then ".mp4". Two
        // files for the same job started within the same second get the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = new File(pictureDir.getPath() + File.separator + job.getValue() + "_" + timeStamp + ".mp4");

        return imageFile;
    }

    /**
     * Creates the intent that triggers when the notification is clicked by the user
     */
    protected PendingIntent createContentIntent() {
        // Every content intent uses request code 0 with FLAG_UPDATE_CURRENT, so all notifications
        // share one PendingIntent that opens the main screen.
        Intent intent = new Intent(this, ReCamMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return contentIntent;
    }

    /**
     * Creates the intent that triggers when the notification stop button is clicked by the user
     */
    protected PendingIntent createStopIntent() {
        // Targets the concrete subclass. onStartCommand recognises this intent by the "stopObject"
        // extra.
        Intent intent = new Intent(this, getClass());
        intent.putExtra("stopObject", job.toBundle());
        // Request code 0 with FLAG_UPDATE_CURRENT means a newer stop intent for the same service
        // class replaces the job bundle of an earlier one.
        PendingIntent contentIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return contentIntent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        // Resets the flags that the orientation listener reads.
        stopped = false;
        recording = false;
        super.onDestroy();
    }

    /*
 * (non-Javadoc)
 * @see android.media.MediaRecorder.OnInfoListener#onInfo(android.media.MediaRecorder, int, int)
 */
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Reaching the maximum duration is the normal way a job finishes: the job is saved, the
        // list refreshes if shown, and the service stops.
        if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == what) { //Completed Job recording and display updated notification
            //Create and display the final notification of recording
            NotificationHelper.showNotification(this, createContentIntent(), "Recording Finished", "Recording Job: " + job.getValue(), null, R.drawable.recam_icon, true, false);
            //Store/Save the job
            JobStorage.saveJob(this, job);
            //Refresh job manager page if this fragment is active/visible

            if (RecordJobListFragment.getInstance().isVisible()) {
                RecordJobListFragment.getInstance().refreshJobs();
            }
            //Stop service
            stopSelf();

        } else if (MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN == what) {
            // Each listed failure code shows the error notification and stops the service. Any
            // other code is ignored.
            Log.e(getClass().getSimpleName(), "ERROR UNKNOWN");
            showErrorNotification();
        } else if (MediaRecorder.MEDIA_ERROR_SERVER_DIED == what) {
            Log.e(getClass().getSimpleName(), "ERROR SERVER DIED");
            showErrorNotification();
        } else if (MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN == what) {
            Log.e(getClass().getSimpleName(), "ERROR RECORDER INFO UNKNOWN");
            showErrorNotification();
        }
    }

    /*Base onStartCommand from any recording service used to check storage availability and retrieve information*/
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ServiceSetup.setup();
        //Check incoming intent and extract if filled
        if (intent.getBundleExtra("stopObject") != null) {
            stopped = true;
            stopRecordingManually(RecordJob.fromBundle(intent.getBundleExtra("stopObject")));
        } else {

            //Print service has started message
            Log.i("Recording Service", getClass().getSimpleName() + " has started.");
            //Extract job to record
            RecordJob thisJob = RecordJob.fromBundle(intent.getBundleExtra("Object"));
            // A missing or unreadable job bundle ends the service with an error notification.
            if (thisJob == null) {
                stopped = true;
                showErrorNotification();
            } else {
                //Check if we can write to the desired storage point before actually starting recording
                boolean writable = false;

                // Up to API 20 the job path must match a known volume (case-insensitive) that is
                // not read-only. A path not in the list counts as not writable.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                    List<StorageVolume> storages = StorageUtil.getStorageVolumes();
                    for (StorageVolume vol : storages) {
                        if (vol.path.equalsIgnoreCase(thisJob.getStorage()) && !vol.readOnly) {
                            writable = true;
                            break;
                        }
                    }
                } else {
                    //check storage
                    String storageState = Environment.getExternalStorageState(new File(thisJob.getStorage()));
                    // Only MEDIA_MOUNTED counts as writable. Read-only and every other state fail.
                    if (Environment.MEDIA_MOUNTED_READ_ONLY.equalsIgnoreCase(storageState)) {
                        writable = false;
                    } else if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(storageState)) {
                        writable = true;
                    } else {
                        writable = false;
                    }
                }

                // stopSelf does not return early. stopped is set so the orientation listener never
                // starts work for this job.
                if (!writable) {
                    //Show a notice to choose different storage method
                    NotificationHelper.showNotification(this, createContentIntent(), "Recording Error", "Storage configured is not writable", "Recording Job: " + thisJob.getValue() + " has issue saving to storage.", R.drawable.recam_icon, true, false);
                    //Stop the service
                    stopSelf();

                    //Update conditions
                    stopped = true;
                }

                // The job is kept even when storage failed, so notifications and stop intents
                // still have a job to show.
                job = thisJob;
            }
        }
        // intent is used without a null check. START_NOT_STICKY means the system does not restart
        // the service with a null intent.
        return Service.START_NOT_STICKY;
    }
}
