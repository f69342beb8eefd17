package com.misano.mfyc.util;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.c.a.b.f.a_2;

public class ListenerFactory {
	public static a_2 createWidthRatioListener( int width ){
		Double d = Double.valueOf( width );
		return new WidthRatioListener( d );
	}
	
	public static a_2 createGridHeightListener( int width ){
		Double d = Double.valueOf( width );
		return new GridHeightListener( d );
	}
	
	public static a_2 createPagerHeightListener( Context ctx, ViewPager pager ){
		Double d = Double.valueOf( ScreenUtils.getScreenWidth( ctx ) );
		return new PagerHeightListener( d, pager );
	}
}
