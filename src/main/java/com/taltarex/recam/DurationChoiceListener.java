package com.taltarex.recam;

import android.view.View;
import android.widget.AdapterView;

import com.taltarex.recam.model.DurationUnit;

/**
 * Stores the id of the chosen duration unit in the shared job; the id is null when nothing is
 * selected.
 */
class DurationChoiceListener implements AdapterView.OnItemSelectedListener {

	final RecordJobFragment fragment;

	DurationChoiceListener(RecordJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		DurationUnit unit = (DurationUnit)fragment.durationChoice.getAdapter().getItem(position);
		RecordJobFragment.currentJob.setDurationChoice(unit.getId());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		RecordJobFragment.currentJob.setDurationChoice(null);
	}
}
