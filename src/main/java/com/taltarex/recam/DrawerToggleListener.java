package com.taltarex.recam;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

/**
 * Drawer toggle that records when the user first opens the drawer and refreshes the options menu.
 */
class DrawerToggleListener extends ActionBarDrawerToggle {

	final NavigationDrawerFragment fragment;

	DrawerToggleListener(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.fragment = fragment;
	}


	/**
	 * Called when a drawer has settled in a completely open state.
	 */
	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		// Drawer callbacks can arrive after the fragment is detached, when getActivity would be
		// null.
		if (!fragment.isAdded()) {
			return;
		}

		// This is saved once, so later launches can tell the user has already seen the drawer.
		if (!fragment.userHasLearnedDrawer) {
			fragment.userHasLearnedDrawer = true;
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
			sp.edit().putBoolean("navigation_drawer_learned", true).apply();
		}
		// Rebuilds the action bar menu so it matches the drawer state.
		fragment.getActivity().invalidateOptionsMenu();
	}

	/**
	 * Called when a drawer has settled in a completely closed state.
	 */
	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		if (!fragment.isAdded()) {
			return;
		}

		fragment.getActivity().invalidateOptionsMenu();
	}
}
