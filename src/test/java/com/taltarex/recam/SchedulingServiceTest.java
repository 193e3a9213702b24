package com.taltarex.recam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.taltarex.recam.model.DayOfWeek;
import com.taltarex.recam.model.RecordJob;
import com.taltarex.recam.services.AudioVideoRecordingService;
import com.taltarex.recam.services.SchedulingService;
import com.taltarex.recam.storage.JobStorage;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SchedulingServiceTest {

    private static RecordJob jobAt(String name, long created, DateTime start) {
        RecordJob job = JobStorageTest.job(name, created, DayOfWeek.fromCalendarValue(start.getDayOfWeek()));
        job.setRecordTime(start.toDate());
        return job;
    }

    private static ShadowAlarmManager.ScheduledAlarm schedule() {
        Robolectric.buildService(SchedulingService.class).create().startCommand(0, 1);
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    @Test
    public void alarmIsSetForTheSoonestActiveJobAndCancelledWhenAllAreOff() {
        DateTime now = DateTime.now().withMillisOfSecond(0);
        RecordJob later = jobAt("Later", 1000, now.plusHours(3));
        RecordJob soon = jobAt("Soon", 2000, now.plusHours(1));
        RecordJob off = jobAt("Off", 3000, now.plusMinutes(10));
        off.setActive(false);
        // Its start has passed this week, so it comes again in a week.
        RecordJob passed = jobAt("Passed", 4000, now.minusMinutes(10));
        JobStorage.saveJobs(RuntimeEnvironment.getApplication(), Arrays.asList(later, soon, off, passed));

        ShadowAlarmManager.ScheduledAlarm alarm = schedule();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(now.plusHours(1).getMillis(), alarm.getTriggerAtMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AudioVideoRecordingService.class.getName(), intent.getComponent().getClassName());
        assertEquals("Soon", RecordJob.fromBundle(intent.getBundleExtra("Object")).getValue());

        soon.setActive(false);
        later.setActive(false);
        JobStorage.saveJobs(RuntimeEnvironment.getApplication(), Arrays.asList(later, soon, off));
        assertNull(schedule());
    }
}
