package com.taltarex.recam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.taltarex.recam.model.DayOfWeek;
import com.taltarex.recam.model.DurationUnit;
import com.taltarex.recam.model.RecordJob;
import com.taltarex.recam.model.StorageLocation;
import com.taltarex.recam.model.VideoQuality;
import com.taltarex.recam.services.SchedulingService;
import com.taltarex.recam.storage.JobStorage;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordJobTest {

    private ActivityController<ReCamMain> controller;
    private ReCamMain main;

    @Before
    public void setUp() {
        Device.setUp();
        controller = Device.launchAccepted();
        main = controller.get();
    }

    @After
    public void tearDown() {
        Device.finish(controller);
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        Device.idle();
    }

    /** Fills the open editor: days by their dialog positions, time, name and duration in minutes. */
    private void fill(int[] days, int hour, int minute, String name, String duration) {
        if (days.length > 0) {
            click(R.id.day_picker);
            AlertDialog dayDialog = ShadowAlertDialog.getLatestAlertDialog();
            for (int day : days) {
                shadowOf(dayDialog).clickOnItem(day);
            }
            dayDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Device.idle();
        }
        click(R.id.time_picker);
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.updateTime(hour, minute);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        ((EditText) view(R.id.job_name_field)).setText(name);
        ((EditText) view(R.id.duration_edit)).setText(duration);
        ((Spinner) view(R.id.duration_choice_view)).setSelection(1);
        Device.idle();
    }

    /** Saves with no view focused: the editor still closes. */
    private void save() {
        click(R.id.schedule_job_button);
    }

    private void press(int button) {
        // Robolectric reports the focus it is given: the user has typed into the name field.
        shadowOf(main).setCurrentFocus(view(R.id.job_name_field));
        click(button);
    }

    private String errorShown() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** A saved job at 9:00 for 30 minutes on the given days. */
    private static RecordJob storedJob(String name, DayOfWeek... days) {
        RecordJob job = JobStorageTest.job(name, 1000, days);
        job.setRecordTime(new DateTime().withTime(9, 0, 0, 0).toDate());
        job.setDurationValue(30);
        job.setProfileIndex(0);
        return job;
    }

    private List<RecordJob> showStored(RecordJob job) {
        JobStorage.saveJobs(main, Arrays.asList(job));
        RecordJobListFragment.getInstance().refreshJobs();
        Device.idle();
        return RecordJobListFragment.getInstance().getJobs();
    }

    private View row(int position) {
        return ((android.widget.GridView) view(R.id.recycler_view)).getChildAt(position);
    }

    @Test
    public void newJobIsSavedAndListed() {
        assertEquals(View.VISIBLE, view(R.id.empty_job_list_view).getVisibility());
        click(R.id.schedule_job_button);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof RecordJobFragment);
        fill(new int[] { 1, 3 }, 14, 30, "Garden", "5");
        assertEquals("Mon, Wed", ((TextView) view(R.id.day_picker)).getText().toString());
        save();

        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof RecordJobListFragment);
        List<RecordJob> jobs = JobStorage.loadJobs(main);
        assertEquals(1, jobs.size());
        RecordJob job = jobs.get(0);
        assertEquals("Garden", job.getValue());
        assertEquals(Arrays.asList(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY), job.getDays());
        assertEquals(DurationUnit.MINUTES, job.getDurationUnit());
        assertEquals(5, (int) job.getDurationValue());
        assertEquals(((StorageLocation) StorageLocation.locations.get(0)).getPath(), job.getStorage());
        assertTrue(job.isActive());

        assertEquals(View.INVISIBLE, view(R.id.empty_job_list_view).getVisibility());
        View row = row(0);
        assertEquals("Garden", ((TextView) row.findViewById(R.id.job_name_view)).getText().toString());
        assertEquals("Time: 02:30 PM", ((TextView) row.findViewById(R.id.job_time_view)).getText().toString());
        assertEquals("Duration: 5 min", ((TextView) row.findViewById(R.id.duration_view)).getText().toString());
        assertEquals("Direction: Back", ((TextView) row.findViewById(R.id.camera_direction_view)).getText().toString());
        assertEquals("Quality: Low", ((TextView) row.findViewById(R.id.camera_quality_view)).getText().toString());
    }

    @Test
    public void saveShowsTheFirstBrokenRule() {
        showStored(storedJob("Porch", DayOfWeek.MONDAY));
        click(R.id.schedule_job_button);
        save();
        assertEquals("Please enter a valid duration length.", errorShown());

        fill(new int[0], 9, 10, "", "5");
        save();
        assertEquals("Please select a day.", errorShown());

        fill(new int[] { 1 }, 9, 10, "", "5");
        save();
        assertEquals("Please enter a Job Name.", errorShown());

        fill(new int[0], 9, 10, "Garden", "5");
        save();
        assertEquals("Recording Job Porch overlaps with Garden. Please modify time and/or duration.", errorShown());
        assertEquals(1, JobStorage.loadJobs(main).size());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof RecordJobFragment);
    }

    @Test
    public void tappedJobIsEditedInPlace() {
        RecordJob porch = storedJob("Porch", DayOfWeek.MONDAY);
        porch.setProfile(VideoQuality.HIGH);
        showStored(porch);
        row(0).performClick();
        Device.idle();
        EditText name = (EditText) view(R.id.job_name_field);
        assertEquals("Porch", name.getText().toString());
        assertEquals("Mon", ((TextView) view(R.id.day_picker)).getText().toString());
        assertEquals("30", ((EditText) view(R.id.duration_edit)).getText().toString());
        assertEquals(VideoQuality.HIGH, ((Spinner) view(R.id.quality_profile_spinner)).getSelectedItem());
        name.setText("Front porch");
        save();

        List<RecordJob> jobs = JobStorage.loadJobs(main);
        assertEquals(1, jobs.size());
        assertEquals("Front porch", jobs.get(0).getValue());
        assertEquals(VideoQuality.HIGH, jobs.get(0).getProfile());
        assertEquals(new Date(1000), jobs.get(0).getCreated());
    }

    @Test
    public void longPressOptionsEditAndDelete() {
        showStored(storedJob("Porch", DayOfWeek.MONDAY));
        row(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Device.idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof RecordJobFragment);
        press(R.id.cancel_button);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof RecordJobListFragment);

        shadowOf(main).clearStartedServices();
        row(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Device.idle();
        assertTrue(RecordJobListFragment.getInstance().getJobs().isEmpty());
        assertTrue(JobStorage.loadJobs(main).isEmpty());
        assertEquals(View.VISIBLE, view(R.id.empty_job_list_view).getVisibility());
        assertEquals(SchedulingService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void switchingOnAJobWithNoDaysPicksTheNextDayItsTimeComes() {
        RecordJob job = storedJob("Porch");
        job.setRecordTime(new Date());
        job.setActive(false);
        showStored(job);
        ((android.widget.Switch) row(0).findViewById(R.id.job_active_switch)).setChecked(true);
        Device.idle();

        DateTime tomorrow = DateTime.now().plusDays(1);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" on " + tomorrow.toString("EEEE")));
        RecordJob saved = JobStorage.loadJobs(main).get(0);
        assertTrue(saved.isActive());
        assertEquals(Arrays.asList(DayOfWeek.fromCalendarValue(tomorrow.getDayOfWeek())), saved.getDays());
        assertFalse(shadowOf(main).getNextStartedService() == null);
    }
}
