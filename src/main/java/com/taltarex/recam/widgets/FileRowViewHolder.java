/*
 * Holds the views of one file-browser row. It turns taps and long presses on the whole row into
 * item callbacks that carry the row's current adapter position.
 */
package com.taltarex.recam.widgets;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltarex.recam.R;

public class FileRowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

	private TextView nameView, sizeView;
	private ImageView thumbnailView;
	private CardView cardView;
	private OnItemClickListener clickListener;
	private OnItemLongClickListener longClickListener;

	public FileRowViewHolder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
		super(itemView);

		this.nameView = (TextView) itemView.findViewById(R.id.file_name_view);
		this.cardView = (CardView) itemView.findViewById(R.id.file_row_cardview);
		this.thumbnailView = (ImageView) itemView.findViewById(R.id.file_thumbnail_view);
		this.sizeView = (TextView) itemView.findViewById(R.id.file_space_length);
		this.clickListener = onItemClickListener;
		this.longClickListener = onItemLongClickListener;

		// The handlers sit on the whole row view, so a touch anywhere on the row counts, not only
		// on the card.
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// getAdapterPosition reflects moves and removals since binding. It can be NO_POSITION (-1)
		// while a row is being removed, and the listener receives that value unchanged.
		clickListener.onItemClick(v, getAdapterPosition());
	}

	@Override
	public boolean onLongClick(View v) {
		longClickListener.onItemLongClick(v, getAdapterPosition());
		// Returning true consumes the long press, so a normal click is not also delivered.
		return true;
	}

	public TextView getNameView() {
		return nameView;
	}

	public ImageView getThumbnailView() {
		return thumbnailView;
	}

	public TextView getSizeView() {
		return sizeView;
	}

}
