package com.taltarex.recam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.taltarex.recam.model.CameraItem;
import com.taltarex.recam.model.DayOfWeek;
import com.taltarex.recam.model.DurationUnit;
import com.taltarex.recam.model.JobKey;
import com.taltarex.recam.model.RecordJob;
import com.taltarex.recam.model.StorageLocation;
import com.taltarex.recam.storage.JobStorage;
import com.taltarex.recam.util.EnumRegistry;
import com.taltarex.recam.util.ScheduleFactory;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * UI for Job creation/ editing.
 */
public class RecordJobFragment extends Fragment implements TimePickerDialog.OnTimeSetListener {

	/**
	 * Static and shared with every listener in this package. It holds the job being edited, or
	 * null before a new job is started.
	 */
	static RecordJob currentJob;
	Button dayButton;
	private Button timeButton;
	private EditText durationEdit;
	private CheckBox recurringCheck, audioCheck, videoCheck;
	private EditText jobNameField;
	private Spinner directionSpinner, storageSpinner;
	Spinner qualitySpinner, durationChoice;
	private boolean durationLocked = false;
	/**
	 * True while a saved job's fields are loaded, so the camera listener restores the saved
	 * quality profile once instead of using the default.
	 */
	boolean restoringJob = false;
	private ImageView backgroundView;
	/**
	 * A single fragment instance is reused; newInstance only swaps in the job.
	 */
	private static RecordJobFragment instance;

	/**
	 * Hide variables if we don't want to record video.
	 */
	void setVideoOptionsEnabled(boolean isVideo) {
		if (!isVideo) {
			// When video is off, the camera listener never runs, so the restore flag is cleared
			// here.
			restoringJob = false;
		}
		directionSpinner.setEnabled(isVideo);
		((LinearLayout)directionSpinner.getParent()).setVisibility(isVideo ? View.VISIBLE : View.GONE);
		qualitySpinner.setEnabled(isVideo);
		((LinearLayout)qualitySpinner.getParent()).setVisibility(isVideo ? View.VISIBLE : View.GONE);
	}

	public static RecordJobFragment newInstance(RecordJob job) {
		if (instance == null) {
			instance = new RecordJobFragment();
		}
		instance.setJob(job);
		return instance;
	}

	/**
	 * Checks the fields in this order and shows the first failing message.
	 */
	private boolean validateJob() {
		if (!Boolean.TRUE.equals(currentJob.isRecordVideo()) && !Boolean.TRUE.equals(currentJob.isRecordAudio())) {
			showError("Error", "Please select at least Video or Audio to record.");
			return false;
		}
		if (currentJob.getDays().isEmpty()) {
			showError("Error", "Please select a day.");
			return false;
		}
		if (currentJob.getRecordTime() == null) {
			showError("Error", "Please select a time.");
			return false;
		}
		if (StringUtils.isBlank(currentJob.getValue())) {
			showError("Error", "Please enter a Job Name.");
			return false;
		}
		if (currentJob.getDurationValue() == null || currentJob.getDurationValue() < 1) {
			showError("Error", "Please enter length of recording.");
			return false;
		}
		if (currentJob.getDurationUnit() == null) {
			showError("Error", "Please enter time units for duration.");
			return false;
		}
		// One key is built per job and day. Two equal keys are treated as a schedule collision.
		List<JobKey> jobsToRun = new ArrayList<>();
		for (DayOfWeek day : currentJob.getDays()) {
			JobKey key = new JobKey(currentJob, ScheduleFactory.createSchedule(currentJob, day));
			if (!jobsToRun.contains(key)) {
				jobsToRun.add(key);
			} else {
				showError("Error", "Recording Job overlaps with " + day.getName() + ". Please modify the time and/or duration on this job.");
				return false;
			}
		}
		// Saved jobs are compared against the current job's keys and against each other. The saved
		// copy of the job being edited is skipped.
		for (RecordJob job : JobStorage.loadJobs(getActivity())) {
			if (!job.equals(currentJob)) {
				for (DayOfWeek day : job.getDays()) {
					JobKey key = new JobKey(job, ScheduleFactory.createSchedule(job, day));
					if (!jobsToRun.contains(key)) {
						jobsToRun.add(key);
					} else {
						JobKey other = jobsToRun.get(jobsToRun.indexOf(key));
						showError("Error", "Recording Job " + job.getValue() + " overlaps with " + other.getJob().getValue() + ". Please modify time and/or duration.");
						return false;
					}
				}
			}
		}
		// Checked last, so a missing storage is reported only once all schedule checks pass.
		if (StringUtils.isBlank(currentJob.getStorage())) {
			showError("Error", "Please select a storage.");
			return false;
		}
		return true;
	}

	private void showError(String title, String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle(title);
		alert.setMessage(msg);
		alert.setNegativeButton("OK", null);
		alert.show();
	}

	public void saveJob() {
		// The form fields are copied into currentJob only after the duration text passes the
		// check.
		if (!StringUtils.isNumeric(durationEdit.getText().toString())) {
			showError("Error", "Please enter a valid duration length.");
		} else {
			currentJob.setDurationValue(Integer.parseInt(durationEdit.getText().toString()));
			currentJob.setRecurring(recurringCheck.isChecked());
			currentJob.setRecordAudio(audioCheck.isChecked());
			currentJob.setRecordVideo(videoCheck.isChecked());
			currentJob.setValue(jobNameField.getText().toString());
			currentJob.setStorage(((StorageLocation)storageSpinner.getSelectedItem()).getPath());
			if (validateJob()) {
				currentJob.setActive(true);
				List<RecordJob> jobs = JobStorage.loadJobs(getActivity());
				// Relies on RecordJob.equals. An existing job is removed and added again, so the
				// edited copy replaces the stored one.
				if (!jobs.contains(currentJob)) {
					currentJob.setCreatedAt(new Date());
					jobs.add(currentJob);
				} else {
					jobs.remove(currentJob);
					jobs.add(currentJob);
				}
				JobStorage.saveJobs(getActivity(), jobs);
				closeFragment();
			}
		}
	}

	public void setJob(RecordJob job) {
		currentJob = job;
	}

	/**
	 * Remove the current fragment from the stack and close (return to the previous fragment).
	 */
	public void closeFragment() {
		// hide the open keyboard
		View currentFocus = getActivity().getCurrentFocus();
		if (currentFocus != null) {
			InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
		getActivity().getFragmentManager().popBackStack();
		ReCamMain.fragmentTags.pop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_record_job, null);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The first storage is selected by default; the loop below overrides this for a job being
		// edited.
		storageSpinner.setSelection(0);
		if (currentJob != null) {
			// Restore job being edited.
			restoringJob = true;
			// The days are sorted so the label lists them in week order, for example "Mon, Wed,
			// Fri".
			Collections.sort(currentJob.getDays(), DayOfWeek.COMPARATOR);
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < currentJob.getDays().size(); i++) {
				DayOfWeek day = currentJob.getDays().get(i);
				if (i == 0) {
					// Assumes every day name has at least three characters.
					builder.append(day.getName().substring(0, 3));
				} else {
					builder.append(", " + day.getName().substring(0, 3));
				}
			}
			dayButton.setText(builder.toString());

			if (currentJob.getRecordTime() == null) {
				timeButton.setText(R.string.select_time);
			} else {
				LocalTime time = new LocalTime(currentJob.getRecordTime().getTime());
				timeButton.setText(time.toString("hh:mm a"));
			}

			jobNameField.setText(currentJob.getValue());
			directionSpinner.setSelection(currentJob.getCameraIndex());
			recurringCheck.setChecked(currentJob.isRecurring());
			// While the duration is locked, it is forced to 10 with the first unit.
			if (durationLocked) {
				durationEdit.setText("10");
			} else {
				durationEdit.setText(currentJob.getDurationValue() == null ? "" : String.valueOf(currentJob.getDurationValue()));
			}
			videoCheck.setChecked(currentJob.isRecordVideo());
			setVideoOptionsEnabled(currentJob.isRecordVideo());
			audioCheck.setChecked(currentJob.isRecordAudio());
			for (int i = 0; i < storageSpinner.getAdapter().getCount(); i++) {
				if (((StorageLocation)storageSpinner.getAdapter().getItem(i)).getPath().equalsIgnoreCase(currentJob.getStorage())) {
					storageSpinner.setSelection(i);
					break;
				}
			}
		} else {
			// New job.
			currentJob = new RecordJob();
			dayButton.setText(getString(R.string.select_day));
			timeButton.setText(R.string.select_time);
			jobNameField.setText(null);
			directionSpinner.setSelection(0);
			qualitySpinner.setSelection(0);
			recurringCheck.setChecked(false);
			if (durationLocked) {
				durationEdit.setText("10");
			} else {
				durationEdit.setText(null);
			}
			videoCheck.setChecked(true);
			audioCheck.setChecked(true);
			setVideoOptionsEnabled(true);
		}

		if (durationLocked) {
			durationChoice.setSelection(0);
		} else {
			durationChoice.setSelection(currentJob.getDurationChoice());
		}
	}

	/**
	 * Set the time of the job.
	 */
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		LocalTime time = new LocalTime(hourOfDay, minute);
		timeButton.setText(time.toString("hh:mm a"));
		currentJob.setRecordTime(time.toDateTimeToday().toDate());
	}

	/**
	 * We have created the fragment's view, and need to set our listeners etc.
	 */
	@Override
	public void onViewCreated(View v, Bundle state) {
		backgroundView = (ImageView)v.findViewById(R.id.background_view);
		// Before API 16, setAlpha is called with the same value 20 that setImageAlpha gets on
		// newer versions.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			backgroundView.setAlpha(20);
		} else {
			backgroundView.setImageAlpha(20);
		}
		dayButton = (Button)v.findViewById(R.id.day_picker);
		timeButton = (Button)v.findViewById(R.id.time_picker);
		jobNameField = (EditText)v.findViewById(R.id.job_name_field);
		directionSpinner = (Spinner)v.findViewById(R.id.camera_direction_spinner);
		qualitySpinner = (Spinner)v.findViewById(R.id.quality_profile_spinner);
		Button cancelButton = (Button)v.findViewById(R.id.cancel_button);
		Button createButton = (Button)v.findViewById(R.id.schedule_job_button);
		recurringCheck = (CheckBox)v.findViewById(R.id.checkbox_recurring);
		audioCheck = (CheckBox)v.findViewById(R.id.record_audio_checkbox);
		videoCheck = (CheckBox)v.findViewById(R.id.record_video_checkbox);
		durationEdit = (EditText)v.findViewById(R.id.duration_edit);
		storageSpinner = (Spinner)v.findViewById(R.id.storage_spinner);
		durationChoice = (Spinner)v.findViewById(R.id.duration_choice_view);

		if (durationLocked) {
			durationEdit.setEnabled(false);
			durationChoice.setEnabled(false);
		}

		List<DurationUnit> units = EnumRegistry.getValues(DurationUnit.class);
		Collections.sort(units, DurationUnit.COMPARATOR);
		ArrayAdapter<DurationUnit> unitAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, units);
		unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		durationChoice.setAdapter(unitAdapter);
		durationChoice.setOnItemSelectedListener(new DurationChoiceListener(this));

		videoCheck.setOnCheckedChangeListener(new VideoCheckListener(this));

		dayButton.setOnClickListener(new DayPickerClickListener(this));

		timeButton.setOnClickListener(new TimePickerClickListener(this));

		ArrayAdapter<CameraItem> cameraAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, CameraItem.cameras);
		cameraAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The listener is attached before the adapter, so setting the adapter can trigger the
		// first selection callback.
		directionSpinner.setOnItemSelectedListener(new CameraDirectionListener(this));
		directionSpinner.setAdapter(cameraAdapter);

		qualitySpinner.setOnItemSelectedListener(new QualityProfileListener(this));

		ArrayAdapter<StorageLocation> storageAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, StorageLocation.locations);
		storageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		storageSpinner.setAdapter(storageAdapter);

		cancelButton.setOnClickListener(new CancelClickListener(this));

		createButton.setOnClickListener(new ScheduleClickListener(this));
	}
}
