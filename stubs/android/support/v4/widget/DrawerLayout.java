// Stand-in for the support library's DrawerLayout: a FrameLayout whose children with a left/right
// (or start/end) layout_gravity are drawers that are shown (open) or hidden (closed) at once,
// without sliding.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	/** Told when a drawer has been opened or closed. */
	public interface DrawerListener {
		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);
	}

	private DrawerListener listener;
	private Drawable shadow;
	private int shadowGravity;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		// Drawers start closed.
		if (isDrawer(child)) {
			child.setVisibility(View.GONE);
		}
	}

	/** Sets the shadow drawn along the inner edge of the open drawer with the given gravity. */
	public void setDrawerShadow(int drawableRes, int gravity) {
		shadow = getResources().getDrawable(drawableRes, getContext().getTheme());
		shadowGravity = gravity;
		invalidate();
	}

	public void setDrawerListener(DrawerListener drawerListener) {
		listener = drawerListener;
	}

	/** Opens the drawer with the given gravity. */
	public void openDrawer(int gravity) {
		openDrawer(requireDrawer(gravity));
	}

	/** Opens the given drawer view. */
	public void openDrawer(View drawerView) {
		bringChildToFront(drawerView);
		if (drawerView.getVisibility() != View.VISIBLE) {
			drawerView.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.onDrawerOpened(drawerView);
			}
		}
	}

	/** Closes the drawer with the given gravity. */
	public void closeDrawer(int gravity) {
		closeDrawer(requireDrawer(gravity));
	}

	/** Closes the given drawer view. */
	public void closeDrawer(View drawerView) {
		if (drawerView.getVisibility() != View.GONE) {
			drawerView.setVisibility(View.GONE);
			if (listener != null) {
				listener.onDrawerClosed(drawerView);
			}
		}
	}

	/** Whether the given drawer view is open. */
	public boolean isDrawerOpen(View drawerView) {
		return drawerView.getVisibility() == View.VISIBLE;
	}

	/**
	 * The drawer child whose side matches the gravity (LEFT/RIGHT or START/END), or null.
	 * Public only so ActionBarDrawerToggle, in another package, can find the start drawer.
	 */
	public View findDrawer(int gravity) {
		int side = side(gravity);
		for (int n = 0; n < getChildCount(); n++) {
			View child = getChildAt(n);
			if (isDrawer(child) && side(gravityOf(child)) == side) {
				return child;
			}
		}
		return null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow == null) {
			return;
		}
		View drawer = findDrawer(shadowGravity);
		if (drawer == null || drawer.getVisibility() != View.VISIBLE) {
			return;
		}
		int width = shadow.getIntrinsicWidth();
		if (width <= 0) {
			width = Math.round(4 * getResources().getDisplayMetrics().density);
		}
		if (side(shadowGravity) == Gravity.LEFT) {
			shadow.setBounds(drawer.getRight(), drawer.getTop(), drawer.getRight() + width, drawer.getBottom());
		} else {
			shadow.setBounds(drawer.getLeft() - width, drawer.getTop(), drawer.getLeft(), drawer.getBottom());
		}
		shadow.draw(canvas);
	}

	private View requireDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		if (drawer == null) {
			throw new IllegalArgumentException("No drawer view found with gravity 0x" + Integer.toHexString(gravity));
		}
		return drawer;
	}

	private boolean isDrawer(View child) {
		int side = side(gravityOf(child));
		return side == Gravity.LEFT || side == Gravity.RIGHT;
	}

	private static int gravityOf(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		return params instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams) params).gravity : Gravity.NO_GRAVITY;
	}

	/** Absolute horizontal gravity: Gravity.LEFT, Gravity.RIGHT or something else. */
	private int side(int gravity) {
		if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
			return Gravity.NO_GRAVITY;
		}
		return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
	}
}
