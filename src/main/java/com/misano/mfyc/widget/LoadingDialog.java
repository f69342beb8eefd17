/*
 * Dialog with no title bar whose content is a layout resource or, when the layout id is 0, a
 * ProgressBar. Callers set texts and attach one click listener to several views by id after
 * construction, because the views exist only once setContentView has run. setAutoDismiss decides
 * whether those clicks also close the dialog, and setDimBackground turns dimming behind it on or
 * off.
 */
package com.misano.mfyc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dialog showing the given layout in the given style; callers set its texts and click listeners
 * by view id. Without a layout it shows a spinner.
 */
public class LoadingDialog extends Dialog {

	/** Reset when the temp number changes. */
	public static int clickCount;

	private boolean autoDismiss;

	public LoadingDialog(Context context) {
		// Style 0 leaves Dialog on its default theme, and layout 0 selects the spinner.
		this(context, 0, 0);
	}

	public LoadingDialog(Context context, int style, int layout) {
		super(context, style);
		// requestWindowFeature must run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (layout == 0) {
			setContentView(new ProgressBar(context));
		} else {
			setContentView(layout);
		}
	}

	/**
	 * The id must name a TextView in the content layout.
	 */
	public void setViewText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	/** Gives each view found by id the listener; with auto dismiss a click also closes the dialog. */
	public void setViewsOnClickListener(int[] ids, final View.OnClickListener listener) {
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				// autoDismiss is read at click time, so setting it after attaching the listeners
				// still takes effect. The caller's listener runs before the dialog closes.
				if (autoDismiss) {
					dismiss();
				}
			}
		};
		for (int id : ids) {
			View view = findViewById(id);
			// Ids that the layout lacks are skipped.
			if (view != null) {
				view.setOnClickListener(click);
			}
		}
	}

	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}

	public void setDimBackground(boolean dim) {
		if (dim) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
	}
}
