package com.taltarex.recam;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped drawer row index to the navigation drawer fragment.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final NavigationDrawerFragment fragment;

	DrawerItemClickListener(NavigationDrawerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.selectItem(position);
	}
}
