package com.taltarex.recam;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.taltarex.recam.util.ServiceSetup;

import java.util.Stack;

public class ReCamMain extends Activity implements PositionCallback {
	private NavigationDrawerFragment navigationDrawerFragment;
	/**
	 * Tags mirror the fragment back stack: one push per addToBackStack, one pop per back-stack
	 * pop. Both must stay the same depth.
	 */
	public static Stack<String> fragmentTags = new Stack<>(); // is used for back stack fragment handling.

	public static ReCamMain instance;

	private void initialize() {
		ServiceSetup.start();
	}

	/**
	 * Sets up the action bar with custom title.
	 */
	public void setUpActionBarTitle() {
		View actionBarView = LayoutInflater.from(this).inflate(R.layout.layout_action_bar_title, null);
		TextView textView = (TextView)actionBarView.findViewById(R.id.title_view);
		textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sofachrome_reg.ttf"));
		textView.setTextColor(Color.WHITE);
		String text = "Re<font color=\"red\">Cam</font>";
		textView.setText(Html.fromHtml(text));		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(actionBarView);
		actionBar.setIcon(null);
	}

	@Override
	public void onIndexSelected(int index) {
		
		// Switches fragments after a 200 ms delay on this thread's Handler rather than
		// immediately.
		new Handler().postDelayed(new FragmentSwitchRunnable(this, index), 200);
	}

	/**
	 * Replaces the fragment in the content view
	 * @param fragment  fragment object.
	 * @param tag		the fragment id to open on display or escape handling.
	 */
	public void showFragment(Fragment fragment, String tag) {
		

		// A "recordJobFragment" on top is always popped first, so it never stays under another
		// screen.
		if(!fragmentTags.isEmpty() && fragmentTags.peek().equalsIgnoreCase("recordJobFragment")) {
			getFragmentManager().popBackStack();
			fragmentTags.pop();				
		}
		
		// An existing tag is reached by popping down to it instead of adding a duplicate. The
		// passed fragment is then unused.
		if(fragmentTags.contains(tag)) {
			while(fragmentTags.peek().equalsIgnoreCase(tag) == false) {
				getFragmentManager().popBackStack();
				fragmentTags.pop();							
				
			}
			getFragmentManager().popBackStackImmediate();
		}
		else {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.container, fragment, tag);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.addToBackStack(null);
			// Pushed together with addToBackStack to keep the tag stack in step.
			fragmentTags.push(tag);
			transaction.commit();
		}		
	}

	@Override
	public void onBackPressed() {
		// Back closes the open drawer first. A tag is popped only when back actually leaves a
		// fragment.
		if (navigationDrawerFragment.isDrawerOpen())
			navigationDrawerFragment.getDrawerLayout().closeDrawer(Gravity.LEFT);
		else {
			if(!fragmentTags.isEmpty())
				fragmentTags.pop();
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		this.instance = this;
		navigationDrawerFragment = (NavigationDrawerFragment)getFragmentManager().findFragmentById(R.id.navigation_drawer);

		// Must follow setContentView, since the drawer views come from that layout.
		navigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout)findViewById(R.id.drawer_layout));

		navigationDrawerFragment.setRetainInstance(true);
		

		initialize();

		SharedPreferences pref = getSharedPreferences("RECAM_PREFS", MODE_PRIVATE);

		boolean isAccepted = pref.getBoolean("disclaimer_accepted", false);
		// The dialog cannot be cancelled, so the user must choose. It reappears each launch until
		// "disclaimer_accepted" is true in RECAM_PREFS.
		if(! isAccepted) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.disclaimer));
			builder.setMessage(getResources().getString(R.string.disclaimer_text));
			builder.setNegativeButton("Disagree", new ExitClickListener(this));
			builder.setPositiveButton("Agree", new DisclaimerClickListener(this));
			builder.setCancelable(false);
			builder.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu and custom title are set up only while the drawer is closed.
		if (navigationDrawerFragment.isDrawerOpen()) {
			return super.onCreateOptionsMenu(menu);
		}
		else {
			getMenuInflater().inflate(R.menu.menu_main, menu);
			setUpActionBarTitle();
			return true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is always consumed, whether or not the drawer was already open.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (!navigationDrawerFragment.isDrawerOpen())
				navigationDrawerFragment.getDrawerLayout().openDrawer(Gravity.LEFT);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		return super.onOptionsItemSelected(menuItem);
	}
}
