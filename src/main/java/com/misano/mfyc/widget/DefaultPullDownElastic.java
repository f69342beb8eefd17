/*
 * Pull-to-refresh header whose height follows the pull, with a threshold of 60 dp in pixels. The
 * owner calls pull while dragging, release on lift and finish when loading ends. release holds the
 * header at threshold height in the refreshing state until finish collapses it and stores the time
 * shown under the prompt. pull edits the existing layout params, so the header must be added to a
 * parent first.
 */
package com.misano.mfyc.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Header of a pull-to-refresh view: grows with the pull and tells whether letting go refreshes.
 */
public class DefaultPullDownElastic extends TextView {

	private final int threshold;
	private boolean refreshing;
	private String updateTime;

	public DefaultPullDownElastic(Context context) {
		super(context);
		// With density 2.0 the threshold is 120 px.
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		setGravity(Gravity.CENTER);
	}

	/** Shows the header at the given height. */
	void pull(int distance) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Negative distances collapse the header to height 0.
		lp.height = Math.max(0, distance);
		setLayoutParams(lp);
		String text = distance >= threshold ? "松开刷新" : "下拉刷新";
		setText(updateTime == null ? text : text + "\n" + updateTime);
	}

	/** Returns true when pulled far enough; the header then stays open until finish. */
	boolean release() {
		// Compares the height last set by pull, so the pull distance must have reached the header
		// through pull.
		if (getLayoutParams().height < threshold) {
			pull(0);
			return false;
		}
		refreshing = true;
		pull(threshold);
		setText("正在刷新...");
		return true;
	}

	void finish(String time) {
		refreshing = false;
		// A null time keeps the previous update line.
		if (time != null) {
			updateTime = time;
		}
		pull(0);
	}

	boolean isRefreshing() {
		return refreshing;
	}
}
