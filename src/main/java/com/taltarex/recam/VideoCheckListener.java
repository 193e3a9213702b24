package com.taltarex.recam;

import android.widget.CompoundButton;

/**
 * Shows or hides the camera and quality options as the video box is ticked.
 */
class VideoCheckListener implements CompoundButton.OnCheckedChangeListener {

	final RecordJobFragment fragment;

	VideoCheckListener(RecordJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.setVideoOptionsEnabled(isChecked);
	}
}
