/*
 * Feeds the advert page's load progress into WebViewAdvertActivity's progress bar.
 */
package com.misano.mfyc.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdvertChromeClient extends WebChromeClient {
	final WebViewAdvertActivity activity;

	AdvertChromeClient(WebViewAdvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
		// Only an exact 100 hides the bar. AdvertWebViewClient makes it visible again when a new
		// link starts loading.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
