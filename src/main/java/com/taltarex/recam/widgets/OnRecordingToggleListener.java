/*
 * Callback for when a row's active switch flips, given the switch, its new state and the row
 * position.
 */
package com.taltarex.recam.widgets;

import android.view.View;

public interface OnRecordingToggleListener {

	public void onRecordingToggled(View view, boolean isChecked, int position);

}
