package com.misano.mfyc.widget;

/**
 * Called when a MultiDirectionSlidingDrawer opens.
 */
public interface OnDrawerOpenListener {

	void onDrawerOpened();
}
