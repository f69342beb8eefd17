/*
 * Keeps only an anchor, firstPosition and firstLeft, and rebuilds the children on every layout.
 * All current children go to the recycled queue, then views are taken from the adapter from the
 * anchor rightward until the width is filled. Drags and flings only move firstLeft and request
 * layout; the layout pass walks the anchor back while there is space on the left and forward past
 * views scrolled off it. Taps are matched to the child under the x position and reported through
 * performItemClick. The data observer relays out on a change and resets to the first item on
 * invalidation.
 */
package com.misano.mfyc.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * List that lays its adapter's views out in a row and scrolls sideways. Only the views on screen
 * are made, so the adapter may be very long.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/** Adapter position of the first child and its left edge. */
	private int firstPosition;
	private int firstLeft;
	/**
	 * Holds children removed by each layout and views measured but not placed. obtain hands the
	 * head of the queue to the adapter as convertView, whatever its view type.
	 */
	private final LinkedList<View> recycled = new LinkedList<View>();
	private final Scroller scroller;
	/**
	 * The scroller x seen at the last fling step, so each step scrolls only the change since then.
	 */
	private int flingX;
	private final GestureDetector gestures;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			firstPosition = 0;
			firstLeft = 0;
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any fling in progress.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Once a drag moves, parents such as a vertical scroller may not take the gesture
				// over.
				getParent().requestDisallowInterceptTouchEvent(true);
				// dx is positive when the finger moves left, and lowering firstLeft moves the
				// content left with it.
				scrollByPixels((int) dx);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				flingX = 0;
				// Starts at 0 with bounds of half the int range, so the layout pass stops the
				// ends, not the scroller. The velocity is negated to match the sign of onScroll's
				// dx.
				scroller.fling(0, 0, (int) -vx, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
				// Removing before posting keeps only one step loop running.
				removeCallbacks(flingStep);
				post(flingStep);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Children are laid out left to right from firstPosition, so child i is
					// position firstPosition + i.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						int position = firstPosition + i;
						performItemClick(child, position, adapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	private final Runnable flingStep = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				// If currX goes 0, 40, 70, the content scrolls by 40 then 30.
				scrollByPixels(scroller.getCurrX() - flingX);
				flingX = scroller.getCurrX();
				post(this);
			}
		}
	};

	private void scrollByPixels(int dx) {
		firstLeft -= dx;
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Every adapter change, even to null, returns the view to the first item.
		observer.onInvalidated();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		// Puts the given position at the left edge; onLayout clamps it to the last item.
		firstPosition = position;
		firstLeft = 0;
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The detector sees every event after the children, and the call counts as handled if
		// either side handled it.
		return gestures.onTouchEvent(ev) || handled;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		// With a height that is not exact, the first item is measured and padding added. That view
		// goes to recycled, so the next layout reuses it.
		if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
			View first = obtain(0, heightSpec);
			int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			recycled.add(first);
			setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightSpec));
		}
	}

	/** Gets the view for a position from the adapter and measures it. */
	private View obtain(int position, int heightSpec) {
		View child = adapter.getView(position, recycled.poll(), this);
		LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			// The default params are wrap width and full height.
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		child.setLayoutParams(lp);
		// A fixed lp.width is kept exactly; otherwise the child chooses its own width.
		int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height));
		return child;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < getChildCount(); i++) {
			recycled.add(getChildAt(i));
		}
		// Layout always starts with no children, so every visible view is obtained again on each
		// pass.
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) {
			return;
		}
		int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
		int width = right - left;
		// Clamps the anchor if the adapter shrank: position 9 with 5 items becomes 4.
		firstPosition = Math.min(firstPosition, count - 1);
		// Step back while there is room on the left, forward past views gone off it.
		while (firstLeft > 0 && firstPosition > 0) {
			// Each step back moves the left edge by that item's width. firstLeft 30 with a
			// 100-wide item before it anchors the earlier position at -70.
			View child = obtain(--firstPosition, heightSpec);
			firstLeft -= child.getMeasuredWidth();
			recycled.add(child);
		}
		// At position 0 the row cannot start right of the edge, which stops scrolling past the
		// first item.
		if (firstLeft > 0) {
			firstLeft = 0;
		}
		int x = firstLeft;
		for (int position = firstPosition; position < count && x < width; position++) {
			View child = obtain(position, heightSpec);
			// A view ending at or left of 0 is skipped and the next position becomes the anchor;
			// the last item is always placed. For example x -150 with a 100-wide view moves the
			// anchor on at -50.
			if (x + child.getMeasuredWidth() <= 0 && position < count - 1) {
				x += child.getMeasuredWidth();
				firstPosition = position + 1;
				firstLeft = x;
				recycled.add(child);
				continue;
			}
			// addViewInLayout adds the child without requesting another layout during this one.
			addViewInLayout(child, -1, child.getLayoutParams(), true);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}
}
