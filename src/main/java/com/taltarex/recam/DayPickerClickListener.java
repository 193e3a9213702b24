package com.taltarex.recam;

import android.app.AlertDialog;
import android.view.View;

import com.taltarex.recam.model.DayOfWeek;

import java.util.Arrays;
import java.util.Collections;

/**
 * Opens a multi-choice day dialog that starts with the job's days ticked.
 */
class DayPickerClickListener implements View.OnClickListener {
	
	final RecordJobFragment fragment;
	
	DayPickerClickListener(RecordJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder chooser = new AlertDialog.Builder(fragment.getActivity());
		chooser.setTitle("Select Day");
		// One box per entry in daysoftheweek. Day ids are 1-based, so id 1 maps to index 0.
		boolean[] checked = new boolean[fragment.getResources().getStringArray(R.array.daysoftheweek).length];
		Arrays.fill(checked, false);
		// Sorting is only for readability; the dialog shows each box by its index.
		Collections.sort(RecordJobFragment.currentJob.getDays(), DayOfWeek.COMPARATOR);
		for (DayOfWeek day : RecordJobFragment.currentJob.getDays()) {
			checked[day.getId() - 1] = true;
		}
		chooser.setMultiChoiceItems(R.array.daysoftheweek, checked, new DayChoiceListener(this));
		chooser.setPositiveButton(R.string.submit, new DayConfirmListener(this));
		chooser.setNegativeButton(R.string.cancel, null);
		chooser.show();
	}
}
