package com.taltarex.recam;

import android.widget.CompoundButton;

/**
 * Shows or hides the camera and quality options as the video box is ticked.
 */
class VideoCheckListener implements CompoundButton.OnCheckedChangeListener {

	final RecordJobFragment fragment;

	VideoCheckListener(RecordJobFragment rj) {
		fragment = rj;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.setVideoOptionsEnabled(isChecked);
	}
}
