/*
 * Uses the first child as a handle whose click toggles the second child between GONE and VISIBLE.
 * The state is kept in open, and the open or close listener is called after each change. Children
 * are looked up in onFinishInflate, so the drawer must be inflated with at least two children.
 * closeDrawer can also be called from outside and does nothing when the drawer is already closed.
 */
package com.misano.mfyc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Drawer whose first child is the handle and second the content, laid out in that order. A tap on
 * the handle opens or closes the content; it starts closed.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {

	private View content;
	private boolean open;
	private OnDrawerCloseListener closeListener;
	private OnDrawerOpenListener openListener;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content = getChildAt(1);
		content.setVisibility(GONE);
		getChildAt(0).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (open) {
					closeDrawer();
				} else {
					open = true;
					content.setVisibility(VISIBLE);
					if (openListener != null) {
						openListener.onDrawerOpened();
					}
				}
			}
		});
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
		openListener = listener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
		closeListener = listener;
	}

	public void closeDrawer() {
		// The guard stops the close listener firing for a drawer that is already closed.
		if (open) {
			open = false;
			content.setVisibility(GONE);
			if (closeListener != null) {
				closeListener.onDrawerClosed();
			}
		}
	}
}
