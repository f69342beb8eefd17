/*
 * Resizes an image view to the screen-width aspect ratio of its bitmap and makes the enclosing
 * ViewPager exactly as tall. Every completed load recomputes both heights, so the pager ends up
 * matching whichever page's image finished last; the other callbacks do nothing.
 */
package com.misano.mfyc.util;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.LayoutParams;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.misano.mfyc.common.Logger;

class PagerHeightListener implements ImageLoadingListener {
	
	private final Double width ;
	private final ViewPager pager;
	
	PagerHeightListener( Double width, ViewPager pager ){
		this.width = width ;
		this.pager = pager;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
    }

	@Override
	public void onLoadingFailed(String uri, View view, FailReason reason) {
    }

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bmp) {
		if(view != null && bmp != null ){
			ViewGroup.LayoutParams vp = view.getLayoutParams();
			if( vp == null ){
				vp = new ViewGroup.LayoutParams( 
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT );
			}
			// Screen width 1080 and a 540x300 bitmap give (1080/540)*300 = 600 pixels.
			vp.height = (int)(( width/bmp.getWidth() )*bmp.getHeight());
			view.setLayoutParams( vp );
			
			// A null pager is allowed; then only the image view is resized.
			if( pager != null ) {
				ViewGroup.LayoutParams pagerParams = pager.getLayoutParams();
				if( pagerParams == null ) {
					// ViewPager.LayoutParams are created when the pager has none, then given the
					// image's height.
					pagerParams = new LayoutParams();
				}
				pagerParams.height = vp.height;
				pager.setLayoutParams( pagerParams );
			}
		} else {
			Logger.logMessage( "应该不存在这种情况，暂时没有发现:"+uri );
		}
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
		
	}
	
}
