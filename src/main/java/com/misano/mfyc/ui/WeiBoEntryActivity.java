/*
 * Receives Weibo share results with no screen of its own. onCreate creates and registers the API,
 * hands the launching intent to handleWeiboResponse and closes at once. onNewIntent handles later
 * intents the same way, and onResponse logs each result and shows a toast for the three known
 * codes.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.util.ToastUtil;

public class WeiBoEntryActivity extends BaseActivity implements IWeiboHandler.Response{

	/** 微博微博分享接口实例 */
	private IWeiboShareAPI weiboShareApi = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化微博的分享SDK
		initWeiboSdk(savedInstanceState);
		
		// 处理微博客户端返回的结果
		weiboShareApi.handleWeiboResponse(getIntent(), this);

		// Closes right after the intent is handed over, so the user never sees this activity.
		finish();
	}

	// 当 Activity 被重新初始化时（该 Activity 处于后台时，可能会由于内存不足被杀掉了），
	// 需要调用 IWeiboShareAPI#handleWeiboResponse(android.content.Intent,
	// com.sina.weibo.sdk.api.share.IWeiboHandler.Response) 接口获取cbs
	// 与第三方应用程序之间的通信结果。
	private void initWeiboSdk(Bundle savedInstanceState) {

		// 创建微博分享接口实例
		weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		
		// 注册第三方应用到微博客户端中，注册成功后该应用将显示在微博的应用列表中。
		weiboShareApi.registerApp();
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		weiboShareApi.handleWeiboResponse(intent, this);
	}


	/**
	 * 接收微博客户端返回的分享结果。
	 */

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Logged before the switch, so every code is recorded, including ones that get no toast.
		Logger.logMessage("微博分享结果：" + baseResp.errCode +"," + baseResp.errMsg);
		// Only 0, 1 and 2 show a toast; any other code is only logged.
		switch (baseResp.errCode) {

		// 分享成功
		case 0:
			ToastUtil.show(this, "分享成功");
			break;

		// 分享取消
		case 1:
			ToastUtil.show(this, "分享取消");
			break;

		// 分享失败
		case 2:
			ToastUtil.show(this, "分享失败，" + baseResp.errMsg);
			break;
		}
	}

}
