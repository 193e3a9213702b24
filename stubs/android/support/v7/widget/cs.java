// Stand-in for the support library's RecyclerView.ViewHolder (shortened name cs): holds a row view
// and the adapter position it was last bound to.
package android.support.v7.widget;

import android.view.View;

public abstract class cs {

	public final View itemView;

	/** Set by bv when binding. */
	int position = -1;

	public cs(View itemView) {
		this.itemView = itemView;
	}

	/** The adapter position of the last bind, or -1 before any. */
	public final int d() {
		return position;
	}
}
