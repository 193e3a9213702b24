package com.taltarex.recam.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.taltarex.recam.model.DayOfWeek;
import com.taltarex.recam.model.RecordJob;
import com.taltarex.recam.storage.JobStorage;
import com.taltarex.recam.util.ScheduleFactory;

import org.joda.time.DateTime;

/**
 * Sets one alarm that starts the recording service for the soonest coming start of the active
 * jobs, or cancels it when no job is active. Started again whenever the jobs change.
 */
public class SchedulingService extends Service {

    /**
     * The same request code both sets and cancels, so cancel finds the pending alarm.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RecordJob nextJob = null;
        DateTime nextStart = null;
        DateTime now = DateTime.now();
        for (RecordJob job : JobStorage.loadJobs(this)) {
            if (Boolean.TRUE.equals(job.isActive())) {
                for (DayOfWeek day : job.getDays()) {
                    // Start on that weekday of the current week, at the record time.
                    DateTime start = ScheduleFactory.createSchedule(job, day).getStart();
                    // A start already past this week comes again next week.
                    if (!start.isAfter(now)) {
                        // Example: a Monday 08:00 job checked on Monday at 09:00 gets next Monday
                        // at 08:00. A start equal to now also moves.
                        start = start.plusWeeks(1);
                    }
                    // Strictly earlier only: on a tie, the job loaded first keeps the alarm.
                    if (nextStart == null || start.isBefore(nextStart)) {
                        nextStart = start;
                        nextJob = job;
                    }
                }
            }
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent recordIntent = new Intent(this, AudioVideoRecordingService.class);
        if (nextJob == null) {
            // Matching ignores extras, so this bare intent cancels an alarm that was set with a
            // job attached.
            alarmManager.cancel(PendingIntent.getService(this, REQUEST_CODE, recordIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            recordIntent.putExtra("Object", nextJob.toBundle());
            // FLAG_UPDATE_CURRENT puts the new job's extras into the existing PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getService(this, REQUEST_CODE, recordIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KitKat on, set may be delayed by the system; setExact fires at the given
                // time.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextStart.getMillis(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, nextStart.getMillis(), pendingIntent);
            }
        }
        // All the work is done above, so the service ends at once and is not restarted if killed.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
