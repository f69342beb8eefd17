/*
 * Wraps Toast.makeText with the short duration, so callers pass only a context and the text.
 * showNetworkError reuses show with a fixed message.
 */
package com.misano.mfyc.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * For a request that got no reply.
	 */
	public static void showNetworkError(Context context) {
		show(context, "网络不给力，请稍后再试");
	}

}
