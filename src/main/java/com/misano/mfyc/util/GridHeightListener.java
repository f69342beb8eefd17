/*
 * Sizes grid cells from the first image that finishes loading, then gives every later cell that
 * same height. The height is the width scaled by that bitmap's height-to-width ratio; the other
 * callbacks do nothing.
 */
package com.misano.mfyc.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.misano.mfyc.common.Logger;

class GridHeightListener implements ImageLoadingListener {

	private final Double width;

	/**
	 * Zero means not yet measured; it is set by the first completed load and never reset, so later
	 * images with other ratios still get this height.
	 */
	private int cachedHeight;
	
	GridHeightListener( Double width ) {
		this.width = width;
		this.cachedHeight = 0;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason reason) {
		
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bmp) {
		if (view != null && bmp != null) {
			ViewGroup.LayoutParams vp = view.getLayoutParams();
			if (vp == null) {
				vp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			
			if( cachedHeight == 0 ){
				Logger.logMessage("ILL---GridView选中高：" + uri);
				// Width 360 and a 720x480 bitmap give (360/720)*480 = 240; the cast drops any
				// fraction.
				cachedHeight = (int) (( width / bmp.getWidth()) * bmp.getHeight());
			}
			
			vp.height = cachedHeight;
			
			view.setLayoutParams(vp);
		} else {
			Logger.logMessage("应该不存在这种情况，暂时没有发现:" + uri);
		}
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
		
	}
}
