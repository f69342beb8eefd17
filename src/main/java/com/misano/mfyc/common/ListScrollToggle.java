/*
 * Switches between two views by how far a list is dragged: handleScrollState records a baseline
 * when a touch scroll starts, and handleScroll compares the first row's top offset against it on
 * each scroll event. Both methods must be fed from the same list's scroll listener.
 */
package com.misano.mfyc.common;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * a simple toggle for list scroll
 *
 */
public class ListScrollToggle {

	private View showView;
	private View hideView;
	
	private int lastPosition;
	private int lastTop;
	private boolean scrolledDown;
	
	public ListScrollToggle(View showView, View hideView) {
		this.showView = showView;
		this.hideView = hideView;
	}
	
	public void handleScrollState(AbsListView lv, int scrollState) {

		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && lv.getChildCount() > 0) {
			lastPosition = lv.getFirstVisiblePosition();
			lastTop = lv.getChildAt(0).getTop();
		}
	}
	
	public void handleScroll(AbsListView lv, int firstVisiblePosition, int visibleItemCount, int totalItemCount) {
        
        if (lv.getChildCount() > 0) {
            int top = lv.getChildAt(0).getTop();
            // When another row becomes first, the baseline moves to it, so movement is measured
            // only within one row.
            if (firstVisiblePosition != lastPosition) {
                lastPosition = firstVisiblePosition;
                lastTop = top;
            }
            if (scrolledDown) {
                // Example: baseline top -40 and current -250 give -210, below -200, so showView is
                // hidden and hideView shown.
                if (top - lastTop < -200) {
                    scrolledDown = false;
                    showView.setVisibility(View.GONE);
                    hideView.setVisibility(View.VISIBLE);
                }
            } else {
                // Example: baseline top -300 and current -90 give 210, over 200, so showView
                // appears; the flag lets each switch fire once until the list moves 200 pixels the
                // other way.
                if (top - lastTop > 200) {
                    scrolledDown = true;
                    showView.setVisibility(View.VISIBLE);
                    hideView.setVisibility(View.GONE);
                }
            }
        }
    }
}
