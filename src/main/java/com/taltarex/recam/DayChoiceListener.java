package com.taltarex.recam;

import android.content.DialogInterface;

import com.taltarex.recam.model.DayOfWeek;
import com.taltarex.recam.util.EnumRegistry;

/**
 * Applies each tick to the job's day list right away, so Cancel does not undo it.
 */
class DayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	final DayPickerClickListener parent;

	DayChoiceListener(DayPickerClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// The dialog index is 0-based and the day id is 1-based.
		DayOfWeek day = EnumRegistry.getById(DayOfWeek.class, which + 1);
		// Toggling means a repeated event removes a day it had added.
		if (RecordJobFragment.currentJob.getDays().contains(day)) {
			RecordJobFragment.currentJob.getDays().remove(day);
		} else {
			RecordJobFragment.currentJob.getDays().add(day);
		}
	}
}
