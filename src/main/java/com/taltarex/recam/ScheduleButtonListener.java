/*
 * Opens RecordJobFragment with no job when the schedule button is pressed, through the ReCamMain
 * activity that hosts the given fragment.
 */
package com.taltarex.recam;

import android.view.View;

class ScheduleButtonListener implements View.OnClickListener {
    final RecordJobListFragment fragment;
    ScheduleButtonListener(final RecordJobListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ReCamMain activity = (ReCamMain)fragment.getActivity();
        activity.showFragment(RecordJobFragment.newInstance(null), "recordJobFragment");
    }
}
