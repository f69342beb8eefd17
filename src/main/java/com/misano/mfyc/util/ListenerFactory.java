/*
 * Creates the image-loading listeners that resize views to an image's aspect ratio. Widths are
 * boxed as Double so each listener divides in floating point; the pager variant takes its width
 * from the screen in pixels.
 */
package com.misano.mfyc.util;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ListenerFactory {
	public static ImageLoadingListener createWidthRatioListener( int width ){
		return new WidthRatioListener( Double.valueOf( width ) );
	}
	
	public static ImageLoadingListener createGridHeightListener( int width ){
		return new GridHeightListener( Double.valueOf( width ) );
	}
	
	public static ImageLoadingListener createPagerHeightListener( Context ctx, ViewPager pager ){
		return new PagerHeightListener( Double.valueOf( ScreenUtils.getScreenWidth( ctx ) ), pager );
	}

	/** createWidthRatioListener under the name the detail screen uses. */
	public static ImageLoadingListener createLoadingListener( int width ){
		return createWidthRatioListener( width );
	}
}
