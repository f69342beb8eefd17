package com.misano.mfyc.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RefreshableView for a ScrollView content, with the header given by setPullDownElastic;
 * setUpdateTime ends a refresh.
 */
public class PullDownScrollView extends RefreshableView {

	public PullDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRefreshListener(RefreshListener listener) {
		setRefreshListener(listener, 0);
	}

	public void setPullDownElastic(DefaultPullDownElastic elastic) {
		removeView(header);
		header = elastic;
		addView(elastic, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	/** Ends a refresh and shows the text with the header from now on. */
	public void setUpdateTime(String time) {
		header.finish(time);
	}
}
