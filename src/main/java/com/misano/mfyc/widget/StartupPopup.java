package com.misano.mfyc.widget;

import android.app.Activity;

import com.misano.mfyc.common.ActionCallback;

/**
 * Start of the launch screen: once the activity's window is up, runs the callback's onAction.
 */
public class StartupPopup {

	private final Activity activity;
	private final ActionCallback callback;

	public StartupPopup(Activity activity, ActionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void show() {
		activity.getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				callback.onAction();
			}
		});
	}
}
