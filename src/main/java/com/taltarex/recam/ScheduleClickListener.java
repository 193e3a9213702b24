package com.taltarex.recam;

import android.view.View;

/**
 * Saves the job; it is validated first.
 */
class ScheduleClickListener implements View.OnClickListener {

	final RecordJobFragment fragment;

	ScheduleClickListener(RecordJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.saveJob();
	}
}
