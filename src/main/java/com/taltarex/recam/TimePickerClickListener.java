package com.taltarex.recam;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import org.joda.time.LocalTime;

import java.util.Calendar;

/**
 * Opens a time picker that starts at the job's time, or the current time when there is no job.
 */
class TimePickerClickListener implements View.OnClickListener {

	final RecordJobFragment fragment;

	TimePickerClickListener(RecordJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int hour, minute;
		if (RecordJobFragment.currentJob == null) {
			Calendar now = Calendar.getInstance();
			hour = now.get(Calendar.HOUR_OF_DAY);
			minute = now.get(Calendar.MINUTE);
		} else {
			// Assumes the job already has a record time; new jobs start without one.
			LocalTime time = new LocalTime(RecordJobFragment.currentJob.getRecordTime());
			hour = time.getHourOfDay();
			minute = time.getMinuteOfHour();
		}
		// The 24-hour display follows the device setting, and the result goes to the fragment's
		// onTimeSet.
		TimePickerDialog dialog = new TimePickerDialog(fragment.getActivity(), fragment, hour, minute, DateFormat.is24HourFormat(fragment.getActivity()));
		dialog.show();
	}
}
