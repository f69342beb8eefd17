/*
 * Navigates XiaoMoActivity's WebView to the id of the chosen SimpleRef, treating that id as a URL,
 * and then logs the WebView's current URL.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.SimpleRef;

class XiaoMoUrlCallback extends ActionCallback {
	final XiaoMoActivity activity;

	XiaoMoUrlCallback(XiaoMoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(SimpleRef item) {
		activity.webView.loadUrl(item.id);
		Logger.logMessage("我的小魔!：" + activity.webView.getUrl());
	}
}
