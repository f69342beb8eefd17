/*
 * Reloads the system message list whenever the action fires by starting a new SystemMsgLoadTask.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

class SystemMsgCallback extends ActionCallback {

	final SystemMsgActivity activity;

	SystemMsgCallback(SystemMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		// 加载信息列表
		new SystemMsgLoadTask(this.activity).execute();
	}
}
