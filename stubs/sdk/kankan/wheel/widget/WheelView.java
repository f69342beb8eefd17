// Stand-in for the android-wheel widget (kankan.wheel.widget.WheelView): a small working wheel.
// It shows its visible items as rows with the current item on the middle row, and turns when the
// user drags it up or down or taps a row; each turn tells the changing listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends LinearLayout {

	private ArrayWheelAdapter<?> adapter;
	private int currentItem;
	private int visibleItems = 5;
	private Drawable foreground;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private float lastY;
	private boolean moved;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setWillNotDraw(false);
		buildRows();
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		adapter = viewAdapter;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Turns to the item; an index outside the items is ignored. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		showItems();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		buildRows();
	}

	/** The drawable laid over the middle row. */
	public void setWheelForeground(int resource) {
		foreground = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	/** The row that shows the current item. */
	private int middleRow() {
		return (visibleItems - 1) / 2;
	}

	private void buildRows() {
		removeAllViews();
		for (int i = 0; i < visibleItems; i++) {
			TextView row = new TextView(getContext());
			row.setGravity(Gravity.CENTER);
			row.setSingleLine(true);
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
			row.setPadding(0, pad, 0, pad);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		showItems();
	}

	private void showItems() {
		int middle = middleRow();
		for (int i = 0; i < getChildCount(); i++) {
			TextView row = (TextView) getChildAt(i);
			int index = currentItem + i - middle;
			row.setText(adapter == null ? "" : adapter.getItemText(index));
			if (adapter != null) {
				row.setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize());
			}
			row.setTextColor(i == middle ? Color.BLACK : Color.GRAY);
		}
		invalidate();
	}

	private float rowHeight() {
		View row = getChildAt(0);
		return row == null || row.getHeight() == 0 ? 1 : row.getHeight();
	}

	/**
	 * Drags move whole rows at once and stop when the finger lifts, with no smooth scrolling or
	 * fling as the android-wheel library has.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			moved = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			int steps = (int) ((event.getY() - lastY) / rowHeight());
			if (steps != 0) {
				// Dragging down brings the earlier items to the middle.
				int target = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem - steps));
				setCurrentItem(target);
				lastY += steps * rowHeight();
				moved = true;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				int row = (int) ((event.getY() - getChildAt(0).getTop()) / rowHeight());
				setCurrentItem(currentItem + row - middleRow());
				performClick();
			}
			return true;
		default:
			return true;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View middle = getChildAt(middleRow());
		if (foreground != null && middle != null) {
			foreground.setBounds(0, middle.getTop(), getWidth(), middle.getBottom());
			foreground.draw(canvas);
		}
	}
}
