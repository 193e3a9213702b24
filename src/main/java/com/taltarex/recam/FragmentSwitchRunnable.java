package com.taltarex.recam;

import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Switches the main container to the fragment for tab 0 or tab 1; any other value falls back to
 * tab 0.
 */
class FragmentSwitchRunnable implements Runnable {

	final ReCamMain activity;
	final int tab;

	FragmentSwitchRunnable(ReCamMain a, int t) {
		activity = a;
		tab = t;
	}

	@Override
	public void run() {
		activity.getFragmentManager();
		Fragment newFrag;
		String tagg;
		switch (tab) {
			case 0:
				newFrag = RecordJobFragment2.getInstance();
				tagg = "Record List";
				break;
			case 1:
				newFrag = new FileBrowserFragment();
				tagg = "GKFileBrowser";
				break;
			default:
				newFrag = RecordJobFragment2.getInstance();
				tagg = "Record List";
				break;
		}
		// The first fragment is added directly and its tag is pushed.
		if (ReCamMain.fragmentTags.isEmpty()) {
			FragmentTransaction tran = activity.getFragmentManager().beginTransaction();
			tran.replace(R.id.container, newFrag, tagg);
			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			tran.commit();
			ReCamMain.fragmentTags.push(tagg);
		} else if (!ReCamMain.fragmentTags.peek().equalsIgnoreCase(tagg)) {
			activity.showFragment(newFrag, tagg);
		}
	}
}
