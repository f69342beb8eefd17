/*
 * Opens the page named by the "URL" extra in a WebView with zoom and JavaScript enabled.
 * AdvertChromeClient and AdvertWebViewClient are given the activity, whose package-private
 * progressBar they can reach.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.Logger;

/**
 *  广告
 */
public class WebViewAdvertActivity extends BaseActivity{

	private WebView webView;
	
	ProgressBar progressBar;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);
		
		setTitleText("广告");

		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		webView.setWebChromeClient(new AdvertChromeClient(this));
		
		webView.setWebViewClient(new AdvertWebViewClient(this));
		
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);

		
		// 获取页面的URL地址
		String advertUrl = getIntent().getStringExtra("URL");

		// The clients and settings are applied first so the first load already uses them.
		webView.loadUrl(advertUrl);
		Logger.logMessage("广告URL：" + advertUrl);
	}
	
	
}
