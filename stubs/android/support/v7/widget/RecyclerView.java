// Stand-in for the support library's RecyclerView: a GridView that takes a RecyclerView.Adapter
// and gets its column count from a GridLayoutManager.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {

	/** Stand-in for RecyclerView.ItemAnimator; never used to animate. */
	public static abstract class ItemAnimator {
	}

	/**
	 * Stand-in for RecyclerView.Adapter: a BaseAdapter that creates holders, keeps each in its
	 * view's tag and binds it by position.
	 */
	public static abstract class Adapter<VH extends ViewHolder> extends BaseAdapter {

		public abstract int getItemCount();

		/** Creates a holder for a new row. */
		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		/** Binds the holder to the item at the position. */
		public abstract void onBindViewHolder(VH holder, int position);

		/** The item at the position was removed. */
		public final void notifyItemRemoved(int position) {
			// Rebinds every row, unlike the library, which updates only the removed item.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return position >= 0 && position < getItemCount() ? Integer.valueOf(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// The library defaults to NO_ID (-1).
			return position;
		}

		@Override
		@SuppressWarnings("unchecked")
		public View getView(int position, View convertView, ViewGroup parent) {
			VH holder;
			if (convertView != null && convertView.getTag() instanceof ViewHolder) {
				holder = (VH) convertView.getTag();
			} else {
				// View type is always 0; the library passes getItemViewType.
				holder = onCreateViewHolder(parent, 0);
				holder.itemView.setTag(holder);
			}
			// Set before binding, so listeners fired while binding already see the new position.
			holder.position = position;
			onBindViewHolder(holder, position);
			return holder.itemView;
		}
	}

	/** Stand-in for RecyclerView.ViewHolder: a row view and the position it was last bound to. */
	public static abstract class ViewHolder {

		public final View itemView;

		/** Set by Adapter when binding. */
		int position = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		/** The adapter position of the last bind, or -1 before any. */
		public final int getAdapterPosition() {
			return position;
		}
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

	/** The adapter set with setAdapter, which must be a RecyclerView.Adapter. */
	@Override
	public Adapter getAdapter() {
		return (Adapter) super.getAdapter();
	}

	public void setLayoutManager(GridLayoutManager manager) {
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
