/*
 * Shares a title, text, image URL and link passed as intent extras to WeChat chat or timeline,
 * Weibo or QQ, and reports each service's result as a toast. WeChat and Weibo shares run on their
 * own threads, each given this activity, while QQ is called directly through the Tencent SDK.
 * Weibo results arrive through onNewIntent and onResponse. WeChat results arrive through onResp
 * after the parent class has handled them.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrevio.mfyc.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;
import com.misano.mfyc.R;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.util.ToastUtil;

public class ShareSpecialActivity extends WXEntryActivity implements IWeiboHandler.Response {

	String shareTitle, shareContent, shareImageUrl, shareUrl;
	IWeiboShareAPI weiboShareHandler = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initWeibo runs first, so weiboShareHandler exists before onNewIntent or a recreated
		// instance needs it.
		initWeibo(savedInstanceState);
		setContentView(R.layout.activity_share_special);
		
		shareTitle = getIntent().getStringExtra("Title");
		shareContent = getIntent().getStringExtra("Content");
		shareImageUrl = getIntent().getStringExtra("ImgURL");
		shareUrl = getIntent().getStringExtra("URL");
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.wxButton:
			ToastUtil.show(this, "正在启动微信...");
			shareToWeChat(SendMessageToWX.Req.WXSceneSession);
			break;
		case R.id.weixinButton:
			ToastUtil.show(this, "正在启动微信...");
			shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
			break;
		case R.id.weiboButton:
			ToastUtil.show(this, "正在启动微博...");
			shareToWeibo();
			break;
		case R.id.qqButton:
			ToastUtil.show(this, "正在启动QQ...");
			shareToQQ(true);
			break;
		
		}
		// finish runs after every click, including ids not in the switch, so the screen closes as
		// soon as a share is started.
		finish();
	}

	// without shareToFriend the share is flagged to open Qzone
	private void shareToQQ(boolean shareToFriend) {
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		ShareSpecialListener listener = new ShareSpecialListener(this);
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareTitle);
		params.putString("summary", shareContent);
		params.putString("targetUrl", shareUrl);
		// imageUrl is sent only when the stored URL contains http; otherwise the share goes out
		// without an image.
		if(shareImageUrl != null && shareImageUrl.contains("http")) {
			params.putString("imageUrl", shareImageUrl);
		}
		params.putString("appName", "示例应用");
		if(!shareToFriend) {
			params.putInt("cflag", 1);
		}
	     tencent.shareToQQ(this, params, listener);
	}
	
	private void shareToWeChat(int flag) {
		new WeChatShareThread(this, flag).start();
	}

	/**
	 * Appends the current time in milliseconds: "abc" becomes "abc" followed by those digits, and
	 * null gives the digits alone.
	 */
	final String appendTimestamp(String originalValue) {
		return originalValue == null ? String.valueOf(System.currentTimeMillis()) : originalValue + String.valueOf(System.currentTimeMillis());
	}
	
	private void shareToWeibo() {
		new WeiboShareThread(this).start();
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
		Logger.logMessage("微博分享结果" + baseResponse);
		// Weibo codes 0, 1 and 2 map to success, cancel and failure with errMsg; any other code
		// shows nothing.
		switch (baseResponse.errCode) {
		case 	0:
			ToastUtil.show(this, "分享成功");
			break;
		case 	1:
			ToastUtil.show(this, "分享取消");
			break;
		case 	2:
			ToastUtil.show(this, "分享失败，" + baseResponse.errMsg);
			break;
		}
	}

	private void initWeibo(Bundle savedInstanceState) {
		weiboShareHandler = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboShareHandler.registerApp();
        // A non-null saved state means the activity was recreated, so the response carried by the
        // current intent is handled here.
        if (savedInstanceState != null) {
        	weiboShareHandler.handleWeiboResponse(getIntent(), this);
        }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When the Weibo client returns to this running activity, its result arrives as a new
		// intent and is passed on to onResponse.
		weiboShareHandler.handleWeiboResponse(intent, this);
	}

	@Override
	public void onReq(BaseReq paramBaseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		super.onResp(resp);
		// WeChat codes 0, -2 and -4 give success, cancel and failure with errStr; any other code
		// shows no toast.
		switch (resp.errCode) {
		case	0:
			ToastUtil.show(this, "分享成功");
			break;
		case	-2:
			ToastUtil.show(this, "分享取消");
			break;
		case	-4:
			ToastUtil.show(this, "分享失败，" + resp.errStr);
			break;
		}
	}

}
