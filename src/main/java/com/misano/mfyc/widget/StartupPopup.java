package com.misano.mfyc.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;

/**
 * The launch screen's popup: once the activity's window is up, shows the app's name at the bottom
 * of the screen and runs the callback's onAction. It goes away with the activity's window.
 */
public class StartupPopup {

	private final Activity activity;
	private final ActionCallback callback;

	public StartupPopup(Activity activity, ActionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void show() {
		final View decor = activity.getWindow().getDecorView();
		decor.post(new Runnable() {
			@Override
			public void run() {
				TextView text = new TextView(activity);
				text.setText(R.string.app_name);
				text.setTextColor(Color.GRAY);
				text.setPadding(0, 0, 0, 48);
				final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				if (!activity.isFinishing()) {
					popup.showAtLocation(decor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
				decor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View v) {
					}

					@Override
					public void onViewDetachedFromWindow(View v) {
						popup.dismiss();
					}
				});
				callback.onAction();
			}
		});
	}
}
