package com.misano.mfyc.util;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ListenerFactory {
	public static ImageLoadingListener createWidthRatioListener( int width ){
		Double d = Double.valueOf( width );
		return new WidthRatioListener( d );
	}
	
	public static ImageLoadingListener createGridHeightListener( int width ){
		Double d = Double.valueOf( width );
		return new GridHeightListener( d );
	}
	
	public static ImageLoadingListener createPagerHeightListener( Context ctx, ViewPager pager ){
		Double d = Double.valueOf( ScreenUtils.getScreenWidth( ctx ) );
		return new PagerHeightListener( d, pager );
	}

	/** createWidthRatioListener under the name the detail screen uses. */
	public static ImageLoadingListener createLoadingListener( int width ){
		return createWidthRatioListener( width );
	}
}
