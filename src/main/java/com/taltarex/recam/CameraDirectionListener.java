package com.taltarex.recam;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.taltarex.recam.model.VideoQuality;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the quality list for the chosen camera and records the camera index.
 */
class CameraDirectionListener implements AdapterView.OnItemSelectedListener {

	final RecordJobFragment fragment;

	CameraDirectionListener(RecordJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		List<VideoQuality> profiles = VideoQuality.profilesByCamera.get(position);
		ArrayAdapter<VideoQuality> profileAdapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_spinner_item, profiles);
		profileAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fragment.qualitySpinner.setAdapter(profileAdapter);
		// The saved profile is looked up with the stored camera index before it is overwritten.
		if (fragment.restoringJob) {
			fragment.qualitySpinner.setSelection(VideoQuality.profilesByCamera.get(RecordJobFragment.currentJob.getCameraIndex()).indexOf(RecordJobFragment.currentJob.getProfile()));
			// This restore runs once, so later camera changes keep the default quality.
			fragment.restoringJob = false;
		}
		RecordJobFragment.currentJob.setCameraIndex(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		fragment.qualitySpinner.setAdapter(new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_spinner_item, new ArrayList<VideoQuality>()));
		RecordJobFragment.currentJob.setCamera(null);
	}
}
