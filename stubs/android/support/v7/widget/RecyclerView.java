// Stand-in for the support library's RecyclerView: a GridView that takes a bv adapter and gets its
// column count from an ao grid layout manager.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RecyclerView extends GridView {

	/** Stand-in for RecyclerView.ItemAnimator; kept but never used to animate. */
	public static abstract class ItemAnimator {
	}

	private ao layoutManager;
	private ItemAnimator itemAnimator;
	private boolean hasFixedSize;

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
		if (layoutManager != null) {
			layoutManager.recyclerView = null;
		}
		layoutManager = manager;
		if (manager != null) {
			manager.recyclerView = this;
			setNumColumns(manager.spanCount);
		}
	}

	public void setItemAnimator(ItemAnimator animator) {
		itemAnimator = animator;
	}

	public void setHasFixedSize(boolean fixedSize) {
		hasFixedSize = fixedSize;
	}
}
