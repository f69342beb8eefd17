/*
 * Keeps links on XiaoMoActivity's page inside its own WebView, restarts the progress display for
 * each link, and logs load errors.
 */
package com.misano.mfyc.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.misano.mfyc.common.Logger;

class XiaoMoWebViewClient extends WebViewClient {
	final XiaoMoActivity activity;

	XiaoMoWebViewClient(XiaoMoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.logMessage("WebView加载新URL：=" + url);
		// Returning true after loading the link ourselves means the system does not pass the link
		// to another app. Showing the bar lets XiaoMoChromeClient fill it and hide it again at
		// 100.
		view.loadUrl(url);
		activity.progressBar.setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Logger.logMessage("WebView加载失败：errorCode=" + errorCode + ",Desc="
				+ description);
	}
}
