package com.taltarex.recam;

import android.view.View;
import android.widget.AdapterView;

import com.taltarex.recam.model.VideoQuality;

/**
 * Stores the id of the chosen quality profile in the shared job.
 */
class QualityProfileListener implements AdapterView.OnItemSelectedListener {

	final RecordJobFragment fragment;

	QualityProfileListener(RecordJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		VideoQuality profile = (VideoQuality)fragment.qualitySpinner.getAdapter().getItem(position);
		RecordJobFragment.currentJob.setProfileIndex(profile.getId());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		RecordJobFragment.currentJob.setProfile(null);
	}
}
