/*
 * Holds the views of one recording-job row, including seven weekday labels indexed Sunday through
 * Saturday. It sends taps, long presses and active-switch changes to the listeners along with the
 * row's adapter position. RecordingAdapter reads and fills these views through the getters each
 * time it binds a job.
 */
package com.taltarex.recam.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.taltarex.recam.R;

public class RecordingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

	private LinearLayout container;
	private TextView nameView, timeView, durationView, directionView, qualityView;
	private TextView[] dayViews;
	private Switch activeSwitch;
	private ImageView colorBar;
	private int defaultDayColor;
	private OnItemClickListener clickListener;
	private OnItemLongClickListener longClickListener;
	private OnRecordingToggleListener toggleListener;

	public RecordingViewHolder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener, OnRecordingToggleListener toggleListener) {
		super(itemView);
		this.container = (LinearLayout) itemView.findViewById(R.id.main_row_container);
		this.nameView = (TextView) itemView.findViewById(R.id.job_name_view);
		this.timeView = (TextView) itemView.findViewById(R.id.job_time_view);
		this.durationView = (TextView) itemView.findViewById(R.id.duration_view);
		this.directionView = (TextView) itemView.findViewById(R.id.camera_direction_view);
		this.qualityView = (TextView) itemView.findViewById(R.id.camera_quality_view);
		this.activeSwitch = (Switch) itemView.findViewById(R.id.job_active_switch);
		this.colorBar = (ImageView) itemView.findViewById(R.id.bar_color_recording);
		
		// The array order must match the day id minus one used by RecordingAdapter, with Sunday at
		// 0 and Saturday at 6.
		dayViews = new TextView[7];
		dayViews[0] = (TextView) itemView.findViewById(R.id.sun_view);
		// Read before any binding changes the label, so it holds the text color from the layout.
		// The adapter uses it to clear highlights.
		defaultDayColor = dayViews[0].getTextColors().getDefaultColor();
		dayViews[1] = (TextView) itemView.findViewById(R.id.mon_view);
		dayViews[2] = (TextView) itemView.findViewById(R.id.tue_view);
		dayViews[3] = (TextView) itemView.findViewById(R.id.wed_view);
		dayViews[4] = (TextView) itemView.findViewById(R.id.thu_view);
		dayViews[5] = (TextView) itemView.findViewById(R.id.fri_view);
		dayViews[6] = (TextView) itemView.findViewById(R.id.sat_view);

		this.clickListener = onItemClickListener;
		this.longClickListener = onItemLongClickListener;
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);

		this.toggleListener = toggleListener;
		// The listener is attached once, so it also fires when the adapter calls setChecked during
		// binding. The toggle listener has to check RecordingAdapter.isBinding to ignore those
		// calls.
		activeSwitch.setOnCheckedChangeListener(this);
	}
	public ImageView getColorBar()
	{
		return colorBar;
	}
	public int getDefaultDayColor() {
		return defaultDayColor;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The position may be NO_POSITION (-1) if the row is being removed when the switch
		// changes.
		toggleListener.onRecordingToggled(buttonView, isChecked, getAdapterPosition());
	}

	@Override
	public void onClick(View v) {
		clickListener.onItemClick(v, getAdapterPosition());
	}

	@Override
	public boolean onLongClick(View v) {
		longClickListener.onItemLongClick(v, getAdapterPosition());
		// Consumes the long press so the click handler does not also run.
		return true;
	}

	public TextView getNameView() {
		return nameView;
	}

	public TextView getTimeView() {
		return timeView;
	}

	public TextView getDurationView() {
		return durationView;
	}

	public TextView[] getDayViews() {
		return dayViews;
	}

	public Switch getActiveSwitch() {
		return activeSwitch;
	}
	public TextView getDirectionView()
	{
		return directionView;
	}
	
	public TextView getQualityView()
	{
		return qualityView;
	}

}
