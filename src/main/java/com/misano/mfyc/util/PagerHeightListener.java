package com.misano.mfyc.util;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bf;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;
import com.misano.mfyc.common.Logger;

class PagerHeightListener implements a_2 {
	
	private final Double width ;
	private final ViewPager pager;
	
	PagerHeightListener( Double width, ViewPager pager ){
		this.width = width ;
		this.pager = pager;
	}

	@Override
	public void a(String uri, View view) {
    }

	@Override
	public void a(String uri, View view, b_2 reason) {
    }

	@Override
	public void a(String uri, View view, Bitmap bmp) {
		if(view != null && bmp != null ){
			ViewGroup.LayoutParams vp = view.getLayoutParams();
			if( vp == null ){
				vp = new ViewGroup.LayoutParams( 
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT );
			}
			vp.height = (int)(( width/bmp.getWidth() )*bmp.getHeight());
			view.setLayoutParams( vp );
			
			if( pager != null ) {
				ViewGroup.LayoutParams pagerParams = pager.getLayoutParams();
				if( pagerParams == null ) {
					pagerParams = new bf();
				}
				pagerParams.height = vp.height;
				pager.setLayoutParams( pagerParams );
			}
		} else {
			Logger.logMessage( "应该不存在这种情况，暂时没有发现:"+uri );
		}
	}

	@Override
	public void b(String uri, View view) {
		
	}
	
}
