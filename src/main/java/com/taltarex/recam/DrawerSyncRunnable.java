package com.taltarex.recam;

/**
 * Synchronize the DrawerToggle state.
 */
class DrawerSyncRunnable implements Runnable {

	/**
	 * Posted as a Runnable so syncState runs after the view state has been restored.
	 */
	final NavigationDrawerFragment fragment;

	DrawerSyncRunnable(NavigationDrawerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.drawerToggle.syncState();
	}
}
