/*
 * Runs ViewPager's touch interception inside a try, so this exception from a child's multi-touch
 * gesture does not crash the pager. When it is caught, returning false leaves the touch with the
 * child rather than starting a page drag.
 */
package com.misano.mfyc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable images: ignores the IllegalArgumentException that a multi-touch gesture
 * of a child can cause while the pager intercepts touches.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
