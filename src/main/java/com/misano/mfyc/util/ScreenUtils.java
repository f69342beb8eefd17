/*
 * Returns the display's current width in pixels from the context's resource metrics, so it changes
 * with orientation.
 */
package com.misano.mfyc.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
	/**
	 * 获取屏幕宽度
	 * @return 手机屏幕宽度值
	 */
	public static int getScreenWidth(Context ctx) {
		final DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}
}
