/*
 * Shows a web page whose address comes from server configuration. It sets up the WebView with zoom
 * and JavaScript like the advert screen, then asks SysConfigTask for "xiaomourl" and passes the
 * value to XiaoMoUrlCallback. webView and progressBar are package-private so the callback and the
 * two clients, which are given the activity, can reach them.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.task.SysConfigTask;

public class XiaoMoActivity extends BaseActivity{

	WebView webView;
	
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_webview);
		
		setTitleText("我是小魔");

		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		webView.setWebChromeClient(new XiaoMoChromeClient(this));
		
		webView.setWebViewClient(new XiaoMoWebViewClient(this));
		
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		// Settings are applied before any URL arrives, so the first load already runs with
		// JavaScript and zoom.
		webView.getSettings().setJavaScriptEnabled(true);

		
		// 获取小魔页面的URL地址
		// No URL is loaded here; loading waits for the xiaomourl config value in the callback.
		new SysConfigTask(this, new XiaoMoUrlCallback(this)).execute(new String[]{"xiaomourl"});
		
	
	}
}
