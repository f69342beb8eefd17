/*
 * Sets an image view's height so its bitmap keeps its aspect ratio at a fixed width, recomputed
 * for each completed load; the other callbacks do nothing.
 */
package com.misano.mfyc.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.misano.mfyc.common.Logger;

class WidthRatioListener implements ImageLoadingListener {

	private final Double width ;
	
	WidthRatioListener( Double width ){
		this.width = width ;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason reason) {
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bmp) {
		if(view != null && bmp != null){
			ViewGroup.LayoutParams vp = view.getLayoutParams();
			// Views without layout parameters get new match-parent ones before the height is set.
			if( vp == null ){
				vp = new ViewGroup.LayoutParams( 
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT );
			}
			// Width 300 and a 600x400 bitmap give (300/600)*400 = 200; the cast truncates
			// fractions.
			vp.height = (int)(( width/bmp.getWidth() )*bmp.getHeight());
			view.setLayoutParams( vp );
		} else {
			Logger.logMessage( "应该不存在这种情况，暂时没有发现:"+uri );
		}
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
	}
}
