/*
 * A RecyclerView laid out as a grid whose column count follows its measured width. init reads
 * android:columnWidth and installs a one-column GridLayoutManager. onMeasure then recomputes the
 * span count after every measure pass.
 */
package com.taltarex.recam.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DynamicRecyclerView extends RecyclerView {

	private GridLayoutManager layoutManager;
	private int columnWidth;

	public DynamicRecyclerView(Context context) {
		super(context);
		init(context, null);
	}

	public DynamicRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DynamicRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		if (attrs != null) {
			int[] attrsArray = { android.R.attr.columnWidth };
			TypedArray typedArray = context
					.obtainStyledAttributes(attrs, attrsArray);
			// Falls back to -1 when the attribute is missing. That keeps the onMeasure branch off,
			// so the grid stays at one column.
			columnWidth = typedArray.getDimensionPixelSize(0, -1);
			typedArray.recycle();
		}

		// Start with a single column until the view is measured
		layoutManager = new GridLayoutManager(getContext(), 1);
		setLayoutManager(layoutManager);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (columnWidth > 0) {
			// For example, 1080 px of width with 300 px columns gives 3 columns. Math.max keeps at
			// least one column when the view is narrower than a column.
			int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
			layoutManager.setSpanCount(spanCount);
		}
	}
}
