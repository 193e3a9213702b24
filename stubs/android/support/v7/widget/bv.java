// Stand-in for the support library's RecyclerView.Adapter (shortened name bv): a BaseAdapter that
// creates cs holders, keeps each in its view's tag and binds it by position.
package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class bv extends BaseAdapter {

	/** Item count. */
	public abstract int a();

	/** Creates a holder for a new row. */
	public abstract cs a(ViewGroup parent, int viewType);

	/** Binds the holder to the item at the position. */
	public abstract void a(cs holder, int position);

	/** The data changed. */
	public final void c() {
		notifyDataSetChanged();
	}

	/** The item at the position was removed. */
	public final void c(int position) {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return a();
	}

	@Override
	public Object getItem(int position) {
		return position >= 0 && position < a() ? Integer.valueOf(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		cs holder;
		if (convertView != null && convertView.getTag() instanceof cs) {
			holder = (cs) convertView.getTag();
		} else {
			holder = a(parent, 0);
			holder.itemView.setTag(holder);
		}
		// Set before binding, so listeners fired while binding already see the new position.
		holder.position = position;
		a(holder, position);
		return holder.itemView;
	}
}
