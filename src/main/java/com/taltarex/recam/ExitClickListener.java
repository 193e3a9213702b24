package com.taltarex.recam;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

	final ReCamMain activity;

	ExitClickListener(ReCamMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The static back stack outlives the activity, so it is cleared before finishing.
		ReCamMain.fragmentTags.clear();
		activity.finish();
	}
}
