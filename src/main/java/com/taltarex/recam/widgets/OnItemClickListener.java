/*
 * Callback for a tap on a list row, given the view and its adapter position.
 */
package com.taltarex.recam.widgets;

import android.view.View;

public interface OnItemClickListener {

	public void onItemClick(View view, int position);

}
