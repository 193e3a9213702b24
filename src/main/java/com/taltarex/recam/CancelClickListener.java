package com.taltarex.recam;

import android.view.View;

/**
 * Leaves the editor without saving.
 */
class CancelClickListener implements View.OnClickListener {

	final RecordJobFragment fragment;

	CancelClickListener(RecordJobFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeFragment();
	}
}
