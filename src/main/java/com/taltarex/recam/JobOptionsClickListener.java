package com.taltarex.recam;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.taltarex.recam.model.RecordJob;
import com.taltarex.recam.services.SchedulingService;
import com.taltarex.recam.storage.JobStorage;

class JobOptionsClickListener implements DialogInterface.OnClickListener {
	final RecordJobListFragment fragment;
	final int position;
	
	JobOptionsClickListener(RecordJobListFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The item is read before removal. which follows dialog item order: 0 opens it in a
		// record-job screen, 1 deletes it.
		RecordJob item = (RecordJob)fragment.getJobs().get(position);
		if(which == 0) {
			RecordJobFragment recordJobFragment = RecordJobFragment.newInstance(item);			
			((ReCamMain)fragment.getActivity()).showFragment(recordJobFragment, "recordJobFragment");
		}
		else if(which == 1) {
			fragment.getAdapter().removeJob(item);
			// Saved right after removal so storage matches the list. The scheduling service is
			// started only after this save.
			JobStorage.saveJobs(fragment.getActivity(), fragment.getJobs());
			if(fragment.getJobs().isEmpty())
				fragment.emptyView.setVisibility(View.VISIBLE);
			else
				fragment.emptyView.setVisibility(View.INVISIBLE);
			
			Intent schedulingService = new Intent(fragment.getActivity(), SchedulingService.class);
			fragment.getActivity().startService(schedulingService);
		}
	}
}
