package com.taltarex.recam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class DisclaimerClickListener implements DialogInterface.OnClickListener {

	final ReCamMain activity;

	DisclaimerClickListener(ReCamMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses the private "RECAM_PREFS" file, which is separate from the default preferences used
		// for the drawer flag.
		SharedPreferences sp = activity.getSharedPreferences("RECAM_PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("disclaimer_accepted", true);
		// commit writes synchronously, so the flag is stored before the dialog closes.
		edit.commit();
	}
}
