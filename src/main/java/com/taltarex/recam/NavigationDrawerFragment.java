package com.taltarex.recam;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Drawer with a two-entry list. Positions 0 and 1 map to the two section titles. The host activity
 * must implement PositionCallback.
 */
public class NavigationDrawerFragment extends Fragment {
	/**
	 * Remember the position of the selected item.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

	/**
	 * Shared preference tracking whether the user has already learned about the drawer.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

	/**
	 * A pointer to the current callbacks instance (the Activity).
	 */
	private PositionCallback callbacks;

	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	private View drawerView;
	private ListView drawerListView;
	
	private int selectedPosition = 0;
	boolean userHasLearnedDrawer;
	private boolean wasRestored;

	public NavigationDrawerFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			callbacks = (PositionCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);	
		// drawerToggle is assigned only in setUp, so setUp must run before configuration changes
		// reach here.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read here because the host's onCreate calls setUp only after this fragment's onCreate.
		// setUp checks this flag and wasRestored.
		userHasLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);

		if (savedInstanceState != null) {
			selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			wasRestored = true;
		}
		// Views and drawerLayout are still null here, so this only stores the position and
		// notifies the host, attached in onAttach, of the initial index.
		selectItem(selectedPosition);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is added here only while the drawer is open.
		if (drawerLayout != null && isDrawerOpen()) {
			inflater.inflate(R.menu.menu_main, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		drawerListView = (ListView)inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));
		// Uses the action bar's themed context so list rows match the action bar theme.
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getActionBar().getThemedContext(), android.R.layout.simple_list_item_activated_1, android.R.id.text1, 
				new String[] { getString(R.string.title_section1), getString(R.string.title_section2)});
		
		drawerListView.setAdapter(listAdapter);
		// Re-checks the row from selectedPosition, which onCreate may have restored.
		drawerListView.setItemChecked(selectedPosition, true);
		return drawerListView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so a later selectItem never calls back into a detached activity.
		callbacks = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the first chance to handle the item.
		return drawerToggle.onOptionsItemSelected(item) ? true : super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
	}

	public void setUp(int frameId, DrawerLayout drawerLayout) {
		this.drawerView = getActivity().findViewById(frameId);
		this.drawerLayout = drawerLayout;
		this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		drawerToggle = new DrawerToggleListener(this, getActivity(), this.drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// Acts only on a first run where the user has not learned the drawer and no saved state
		// was restored.
		if (!userHasLearnedDrawer && !wasRestored) {
			this.drawerLayout.openDrawer(this.drawerView);
		}
		// Posted so the runnable runs after the current UI message, once setup finishes.
		this.drawerLayout.post(new DrawerSyncRunnable(this));
		this.drawerLayout.setDrawerListener(drawerToggle);
	}

	final void selectItem(int selectedItem) {
		selectedPosition = selectedItem;
		
		// Each field may still be null, e.g. when called from onCreate before the view or setUp
		// exist.
		if (drawerListView != null) {
			drawerListView.setItemChecked(selectedItem, true);
		}
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(drawerView);
		}
		if (callbacks != null) {
			callbacks.onIndexSelected(selectedItem);
		}		
	}

	public boolean isDrawerOpen() {
		return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
	}

	private ActionBar getActionBar() {
		return getActivity().getActionBar();
	}

	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}
}
