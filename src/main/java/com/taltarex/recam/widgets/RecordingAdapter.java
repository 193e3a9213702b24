/*
 * Shows scheduled recording jobs as rows. bindJobRow fills in the name, the active switch, the
 * highlighted weekdays, the time, the duration and, for video jobs, the camera details. View
 * holders pass taps, long presses and switch changes to the three listeners. The binding flag is
 * true only while bindJobRow runs, so a toggle listener can call isBinding to tell setChecked
 * calls made during binding apart from user toggles.
 */
package com.taltarex.recam.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltarex.recam.R;
import com.taltarex.recam.model.DayOfWeek;
import com.taltarex.recam.model.RecordJob;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class RecordingAdapter extends RecyclerView.Adapter<RecordingViewHolder> {

	private OnItemClickListener clickListener;
	private OnItemLongClickListener longClickListener;
	private OnRecordingToggleListener toggleListener;
	private List<RecordJob> jobs = new ArrayList<RecordJob>();
	/**
	 * 12-hour clock with a marker, so 14:05 prints as "02:05 PM".
	 */
	private DateTimeFormatter timeFormat = DateTimeFormat.forPattern("hh:mm a");
	/**
	 * Set around bindJobRow because setChecked calls the switch's listener synchronously, which
	 * reaches the toggle listener in the middle of binding.
	 */
	private boolean binding = false;

	public RecordingAdapter(OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener, OnRecordingToggleListener toggleListener) {
		this.clickListener = onItemClickListener;
		this.longClickListener = onItemLongClickListener;
		this.toggleListener = toggleListener;
	}

	@Override
	public int getItemCount() {
		return jobs.size();
	}

	@Override
	public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createJobRow(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecordingViewHolder viewHolder, int position) {
		bindJobRow(viewHolder, position);
	}

	public void removeJob(RecordJob job) {
		// The index is read before removal so notifyItemRemoved points at the row that just
		// disappeared. Matching relies on RecordJob.equals.
		int index = jobs.indexOf(job);
		jobs.remove(job);
		notifyItemRemoved(index);
	}

	public void bindJobRow(RecordingViewHolder viewHolder, int position) {
		binding = true;
		RecordJob job = jobs.get(position);
		viewHolder.getNameView().setText(job.getValue());
		// If the recycled switch held the other state, this change fires onCheckedChanged right
		// away, while binding is still true.
		viewHolder.getActiveSwitch().setChecked(job.isActive());
		TextView[] dayViews = viewHolder.getDayViews();
		// View holders are recycled, so all seven labels are reset first to clear any highlights
		// left by the job shown before.
		for (TextView dayView : dayViews) {
			dayView.setTextColor(viewHolder.getDefaultDayColor());
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				dayView.setBackgroundDrawable(null);
			} else {
				dayView.setBackground(null);
			}
		}
		for (DayOfWeek day : job.getDays()) {
			// Day ids run from 1, so id 1 lands on index 0, the sun_view label, and id 7 lands on
			// the sat_view label.
			dayViews[day.getId() - 1].setBackgroundColor(Color.RED);
			dayViews[day.getId() - 1].setTextColor(Color.WHITE);
		}
		viewHolder.getTimeView().setText("Time: "+timeFormat.print(job.getRecordTime().getTime()));
		viewHolder.getDurationView().setText("Duration: "+job.getDurationValue()+ " "+job.getDurationUnit().getName());
		// This condition comes down to isRecordVideo being TRUE, and Boolean.TRUE.equals treats
		// null as false. Audio only picks the bar color: red for video with audio, gray for video
		// only, and light gray when there is no video.
		if(Boolean.TRUE.equals(job.isRecordVideo()) && Boolean.TRUE.equals(job.isRecordAudio()) || Boolean.TRUE.equals(job.isRecordVideo()))
		{
			viewHolder.getDirectionView().setVisibility(View.VISIBLE);
			viewHolder.getQualityView().setVisibility(View.VISIBLE);
			viewHolder.getDirectionView().setText("Direction: "+job.getCamera().getName());
			viewHolder.getQualityView().setText("Quality: "+job.getProfile().getName());
			if(Boolean.TRUE.equals(job.isRecordAudio()))
			{
				viewHolder.getColorBar().setImageDrawable(new ColorDrawable(Color.RED));
			}else{
				viewHolder.getColorBar().setImageDrawable(new ColorDrawable(Color.GRAY));
			}
		}else{
			viewHolder.getDirectionView().setVisibility(View.GONE);
			viewHolder.getQualityView().setVisibility(View.GONE);
		viewHolder.getColorBar().setImageDrawable(new ColorDrawable(Color.LTGRAY));
		}
		binding = false;

	}

	/**
	 * Replaces the list and redraws every row, unlike FileBrowserAdapter.setFiles, which does not
	 * notify.
	 */
	public void setJobs(List<RecordJob> jobs) {
		this.jobs = jobs;
		notifyDataSetChanged();
	}

	public RecordingViewHolder createJobRow(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recording_view_row_layout, parent, false);
		return new RecordingViewHolder(view, clickListener, longClickListener, toggleListener);
	}

	public List<RecordJob> getJobs() {
		return jobs;
	}

	public boolean isBinding() {
		return binding;
	}

}
