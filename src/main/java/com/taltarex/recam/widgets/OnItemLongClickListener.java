/*
 * Callback for a long press on a list row, given the view and its position.
 */
package com.taltarex.recam.widgets;

import android.view.View;

public interface OnItemLongClickListener {

	public void onItemLongClick(View view, int position);

}
