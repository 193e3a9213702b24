// Stand-in for the support library's RecyclerView: a GridView that takes a bv adapter and gets its
// column count from an ao grid layout manager.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RecyclerView extends GridView {

	/** Stand-in for RecyclerView.ItemAnimator; never used to animate. */
	public static abstract class ItemAnimator {
	}

	public RecyclerView(Context context) {
		super(context);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The adapter set with setAdapter, which must be a bv. */
	@Override
	public bv getAdapter() {
		return (bv) super.getAdapter();
	}

	public void setLayoutManager(ao manager) {
		manager.recyclerView = this;
		setNumColumns(manager.spanCount);
	}

	/** Nothing to do: the stand-in does not animate. */
	public void setItemAnimator(ItemAnimator animator) {
	}

	/** Nothing to do: a GridView measures itself the same either way. */
	public void setHasFixedSize(boolean fixedSize) {
	}
}
