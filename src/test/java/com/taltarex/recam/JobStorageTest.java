package com.taltarex.recam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.taltarex.recam.model.DayOfWeek;
import com.taltarex.recam.model.DurationUnit;
import com.taltarex.recam.model.RecordJob;
import com.taltarex.recam.storage.JobStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobStorageTest {

    /**
     * Builds a job with its days in a mutable list; the record time is one hour (3600000 ms) after
     * creation.
     */
    static RecordJob job(String name, long created, DayOfWeek... days) {
        RecordJob job = new RecordJob();
        job.setValue(name);
        job.setCreatedAt(new Date(created));
        job.setRecordTime(new Date(created + 3600000));
        job.setCameraIndex(0);
        job.setProfileIndex(1);
        job.setDurationValue(5);
        job.setDurationChoice(DurationUnit.MINUTES.getId());
        job.setStorage("/storage/recordings");
        // Copied into an ArrayList so days can be added later; Arrays.asList alone is fixed-size.
        job.setDays(new ArrayList<>(Arrays.asList(days)));
        return job;
    }

    /**
     * Checks every field except days, which the tests compare on their own because a Bundle drops
     * them.
     */
    private static void assertSameJob(RecordJob expected, RecordJob actual) {
        assertEquals(expected.getValue(), actual.getValue());
        assertEquals(expected.getCreated(), actual.getCreated());
        assertEquals(expected.getRecordTime(), actual.getRecordTime());
        assertEquals(expected.getCameraIndex(), actual.getCameraIndex());
        assertEquals(expected.getProfile(), actual.getProfile());
        assertEquals(expected.getDurationValue(), actual.getDurationValue());
        assertEquals(expected.getDurationUnit(), actual.getDurationUnit());
        assertEquals(expected.getStorage(), actual.getStorage());
        assertEquals(expected.isActive(), actual.isActive());
        assertEquals(expected.isRecurring(), actual.isRecurring());
        assertEquals(expected.isRecordAudio(), actual.isRecordAudio());
        assertEquals(expected.isRecordVideo(), actual.isRecordVideo());
    }

    @Test
    public void jobSurvivesJsonAndBundleRoundTrips() {
        Context context = RuntimeEnvironment.getApplication();
        RecordJob porch = job("Porch", 1000, DayOfWeek.MONDAY, DayOfWeek.FRIDAY);
        porch.setRecurring(true);
        porch.setRecordAudio(false);
        // With no days, this job must load as an empty list, not null.
        RecordJob garden = job("Garden", 2000);
        JobStorage.saveJobs(context, Arrays.asList(porch, garden));

        List<RecordJob> loaded = JobStorage.loadJobs(context);
        assertEquals(2, loaded.size());
        // The saved order is kept: Porch comes first.
        assertSameJob(porch, loaded.get(0));
        assertEquals(Arrays.asList(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), loaded.get(0).getDays());
        assertSameJob(garden, loaded.get(1));
        assertTrue(loaded.get(1).getDays().isEmpty());

        // The Bundle keeps every field except the days.
        RecordJob fromBundle = RecordJob.fromBundle(porch.toBundle());
        assertSameJob(porch, fromBundle);
        assertTrue(fromBundle.getDays().isEmpty());
    }

    @Test
    public void saveJobReplacesTheEqualJobKeepingItsDaysOrAddsIt() {
        Context context = RuntimeEnvironment.getApplication();
        JobStorage.saveJobs(context, Arrays.asList(job("Porch", 1000, DayOfWeek.MONDAY)));
        // Like a job the recording service gets from its intent: equal to the stored one, but with
        // no days.
        RecordJob finished = RecordJob.fromBundle(job("Porch", 1000, DayOfWeek.MONDAY).toBundle());
        finished.setActive(false);
        JobStorage.saveJob(context, finished);
        // Not equal to Porch, so it is appended.
        JobStorage.saveJob(context, job("Garden", 2000, DayOfWeek.TUESDAY));

        List<RecordJob> loaded = JobStorage.loadJobs(context);
        assertEquals(2, loaded.size());
        // Porch was replaced in place: it is now inactive and still has its stored Monday.
        assertFalse(loaded.get(0).isActive());
        assertEquals(Arrays.asList(DayOfWeek.MONDAY), loaded.get(0).getDays());
        assertEquals("Garden", loaded.get(1).getValue());
    }
}
