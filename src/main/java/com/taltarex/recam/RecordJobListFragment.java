/*
 * Shows the saved recording jobs in a RecyclerView, newest created first, and keeps
 * SchedulingService started. onViewCreated sets up the RecordingAdapter, the empty-list label and
 * the schedule button, and onResume reloads jobs from JobStorage through refreshJobs. Tapping a
 * row opens RecordJobFragment for that job, and a long press opens an options dialog handled by
 * JobOptionsClickListener. Toggling a row's switch updates the job's active flag, saves the whole
 * list, reloads it and starts the scheduler again, as onStart and onStop also do.
 */
package com.taltarex.recam;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import com.taltarex.recam.storage.JobStorage;
import com.taltarex.recam.model.DayOfWeek;
import com.taltarex.recam.model.RecordJob;
import com.taltarex.recam.services.SchedulingService;
import com.taltarex.recam.widgets.CircularButton;
import com.taltarex.recam.widgets.OnItemClickListener;
import com.taltarex.recam.widgets.OnItemLongClickListener;
import com.taltarex.recam.widgets.OnRecordingToggleListener;
import com.taltarex.recam.widgets.RecordingAdapter;

import java.util.Collections;
import java.util.List;

public class RecordJobListFragment extends Fragment implements OnRecordingToggleListener, OnItemClickListener,
    OnItemLongClickListener {
    /**
     * getInstance creates one fragment on first call and keeps it in this static field, so later
     * calls return the same object.
     */
    private static RecordJobListFragment instance;
    private RecyclerView recyclerView;
    TextView            emptyView;

    public static RecordJobListFragment getInstance() {
        if (instance == null) {
             instance = new RecordJobListFragment();
        }
        return instance;
    }

    /**
     * Sends a start request to SchedulingService; called from onStart, onStop and after each saved
     * toggle.
     */
    private void startScheduler() {
        Intent i = new Intent(this.getActivity(), SchedulingService.class);
        getActivity().startService(i);
    }

    /**
     * The job list lives in the adapter; the row positions passed to the click and toggle
     * callbacks index into this list.
     */
    public List getJobs() {
        return getAdapter().getJobs();
    }

    @Override
    public void onItemClick(View v, int position) {
        RecordJob job = (RecordJob)getJobs().get(position);
        ReCamMain main = (ReCamMain)this.getActivity();
        main.showFragment(RecordJobFragment.newInstance(job), "recordJobFragment");
    }

    @Override
    public void onRecordingToggled(View view, boolean isChecked, int id) {
        RecordingAdapter adapter;
        adapter = (RecordingAdapter)recyclerView.getAdapter();
        // Toggles reported while the adapter says isBinding are ignored, so setting a row's switch
        // during binding does not save or reschedule anything.
        if (adapter != null && !adapter.isBinding()) {
            RecordJob job = (RecordJob)getJobs().get(id);
            if (isChecked) {

                //need to check to see if its offset is in future
                //compute run date from today forward
                //if run date is before now, then set run date to tomorrow
                //at whatever hour and minute the job is scheduled for
                if (job.getDays().isEmpty()) {
                    // Example: at 14:30 on a Monday, a job set for 09:00 gives 09:00 today, which
                    // is already past, so the run moves to 09:00 Tuesday and Tuesday is added to
                    // the job's days. A time exactly equal to now also moves a day ahead.
                    DateTime   today = DateTime.now();
                    LocalTime  time    = new LocalTime(job.getRecordTime());
                    // Only the hour, minute and second of the stored record time are used; its
                    // date is replaced with today's.
                    DateTime   runTime = new DateTime(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth(), time.getHourOfDay(), time.getMinuteOfHour(), time.getSecondOfMinute());
                    if (runTime.isBefore(today) || runTime.isEqual(today)) {
                        runTime = runTime.plusDays(1);
                    }
                    // Joda numbers Monday 1 to Sunday 7, the same scale as DayOfWeek's calendar
                    // value, so this lookup finds the matching constant.
                    DayOfWeek day = DayOfWeek.fromCalendarValue(runTime.getDayOfWeek());
                    Toast.makeText(getActivity(), "Job will run at " + runTime.toString("hh:mm a") + " on " + runTime.toString("EEEE"), Toast.LENGTH_SHORT).show();
                    job.getDays().add(day);
                }
            }
            // Deactivating leaves the days unchanged; only activating a job that has no days adds
            // one.
            job.setActive(isChecked);
            // The whole list is written back, including the changed job object, and refreshJobs
            // then reloads and re-sorts it from storage.
            JobStorage.saveJobs(getActivity(), getJobs());
            this.refreshJobs();
            startScheduler();
        }
    }


    public RecordingAdapter getAdapter() {
        return (RecordingAdapter)recyclerView.getAdapter();
    }

    @Override
    public void onItemLongClick(View v, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(this.getResources().getString(R.string.options_dialog));
        // The row position is handed to the listener so it can act on that job for whichever
        // dialog_selections entry is chosen.
        builder.setItems(R.array.dialog_selections, new JobOptionsClickListener(this, position));
        builder.show();
    }


    /**
     * Reads from JobStorage rather than the adapter, so changes saved elsewhere appear here. The
     * empty label shows only when storage returns no jobs; INVISIBLE still keeps its layout space.
     */
    public void refreshJobs() {
        List jobs = JobStorage.loadJobs(this.getActivity());
        if (jobs.isEmpty()) {
            emptyView.setVisibility(TextView.VISIBLE);
        }
        else {
            emptyView.setVisibility(TextView.INVISIBLE);
        }
        // BY_DATE puts the most recently created job first.
        Collections.sort(jobs, RecordJob.BY_DATE);
        this.getAdapter().setJobs(jobs);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
      // Inflate the layout for this fragment
      return inflater.inflate(R.layout.fragment_record_job_list, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshJobs();
    }

    @Override
    public void onStart() {
        super.onStart();
        startScheduler();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.getAdapter().notifyDataSetChanged();
        startScheduler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onResume runs after this and calls refreshJobs, which needs recyclerView, its adapter
        // and emptyView, so they must be assigned here first.
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        emptyView = (TextView)view.findViewById(R.id.empty_job_list_view);
        RecordingAdapter adapter = new RecordingAdapter(this, this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        CircularButton button = (CircularButton)view.findViewById(R.id.schedule_job_button);
        button.setOnClickListener(new ScheduleButtonListener(this));
    }

}
