/*
 * Sets the header's right button text from the adapter's select mode. The mode is read at call
 * time, so this must run after the mode has changed.
 */
package com.misano.mfyc.ui;

import android.widget.Button;

import com.misano.mfyc.R;
import com.misano.mfyc.common.ActionCallback;

/**
 * The trash grid entered or left select mode: the header button reads "删除" or "编辑".
 */
class TrashSelectCallback extends ActionCallback {

	final MyTrashActivity activity;

	TrashSelectCallback(MyTrashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		((Button) activity.findViewById(R.id.headRightBtn)).setText(activity.adapter.isSelectMode() ? "删除" : "编辑");
	}
}
