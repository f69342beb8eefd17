package com.misano.mfyc.widget;

/**
 * Called when a MultiDirectionSlidingDrawer closes.
 */
public interface OnDrawerCloseListener {

	void onDrawerClosed();
}
