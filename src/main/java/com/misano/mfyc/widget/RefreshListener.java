package com.misano.mfyc.widget;

/**
 * Called when the user pulls a PullDownScrollView or RefreshableView down far enough.
 */
public interface RefreshListener {

	void onRefresh();
}
