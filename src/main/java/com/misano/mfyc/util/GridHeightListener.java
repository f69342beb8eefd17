package com.misano.mfyc.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.b.a.b_2;
import com.c.a.b.f.a_2;
import com.misano.mfyc.common.Logger;

class GridHeightListener implements a_2 {

	private final Double width;

	private int cachedHeight;
	
	GridHeightListener( Double width ) {
		this.width = width;
		this.cachedHeight = 0;
	}

	@Override
	public void a(String uri, View view) {
		
	}

	@Override
	public void a(String uri, View view, b_2 reason) {
		
	}

	@Override
	public void a(String uri, View view, Bitmap bmp) {
		if (view != null && bmp != null) {
			ViewGroup.LayoutParams vp = view.getLayoutParams();
			if (vp == null) {
				vp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			
			if( cachedHeight == 0 ){
				Logger.logMessage("ILL---GridView选中高：" + uri);
				cachedHeight = (int) (( width / bmp.getWidth()) * bmp.getHeight());
			}
			
			vp.height = cachedHeight;
			
			view.setLayoutParams(vp);
		} else {
			Logger.logMessage("应该不存在这种情况，暂时没有发现:" + uri);
		}
	}

	@Override
	public void b(String uri, View view) {
		
	}
}
