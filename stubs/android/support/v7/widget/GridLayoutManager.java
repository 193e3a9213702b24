// Stand-in for the support library's GridLayoutManager: holds a span count that sets the number
// of columns of the RecyclerView it is attached to.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {

	int spanCount;

	/** Set by RecyclerView.setLayoutManager. */
	RecyclerView recyclerView;

	public GridLayoutManager(Context context, int spanCount) {
		// Unlike the library, a span count below 1 is not rejected.
		setSpanCount(spanCount);
	}

	/** Sets the span count, and the columns of the attached RecyclerView. */
	public void setSpanCount(int spanCount) {
		this.spanCount = spanCount;
		if (recyclerView != null && recyclerView.getNumColumns() != spanCount) {
			recyclerView.setNumColumns(spanCount);
		}
	}
}
