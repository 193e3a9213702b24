package com.taltarex.recam;

import android.content.DialogInterface;

import com.taltarex.recam.model.DayOfWeek;

import java.util.Collections;

/**
 * Rebuilds the day button label from the sorted days when the user submits.
 */
class DayConfirmListener implements DialogInterface.OnClickListener {

	final DayPickerClickListener parent;

	DayConfirmListener(DayPickerClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Collections.sort(RecordJobFragment.currentJob.getDays(), DayOfWeek.COMPARATOR);
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < RecordJobFragment.currentJob.getDays().size(); i++) {
			DayOfWeek day = RecordJobFragment.currentJob.getDays().get(i);
			if (i == 0) {
				// Each name is shortened to three letters and joined with ", "; an empty list
				// gives an empty label.
				builder.append(day.getName().substring(0, 3));
			} else {
				builder.append(", " + day.getName().substring(0, 3));
			}
		}
		parent.fragment.dayButton.setText(builder.toString());
	}
}
