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

	FragmentSwitchRunnable(ReCamMain activity, int tab) {
		this.activity = activity;
		this.tab = tab;
	}

	@Override
	public void run() {
		Fragment newFrag;
		String tag;
		switch (tab) {
			case 0:
				newFrag = RecordJobListFragment.getInstance();
				tag = "Record List";
				break;
			case 1:
				newFrag = new FileBrowserFragment();
				tag = "GKFileBrowser";
				break;
			default:
				newFrag = RecordJobListFragment.getInstance();
				tag = "Record List";
				break;
		}
		// The first fragment is added directly and its tag is pushed.
		if (ReCamMain.fragmentTags.isEmpty()) {
			FragmentTransaction tran = activity.getFragmentManager().beginTransaction();
			tran.replace(R.id.container, newFrag, tag);
			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			tran.commit();
			ReCamMain.fragmentTags.push(tag);
		} else if (!ReCamMain.fragmentTags.peek().equalsIgnoreCase(tag)) {
			activity.showFragment(newFrag, tag);
		}
	}
}
