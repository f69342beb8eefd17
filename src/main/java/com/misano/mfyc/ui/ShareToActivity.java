/*
 * Offers five share targets in a single-choice dialog, then sends the image whose path arrives in
 * the "File" extra to WeChat, Weibo or QQ. The dialog's click and cancel listeners are handed this
 * activity, and the package-private share methods build each SDK's request from filePath. WeChat
 * results return through onResp, after the inherited handler runs first. Weibo results return
 * through onResponse, reached from onNewIntent or from a recreated onCreate. A success starts
 * ShareRecordTask with the platform name; a cancel or failure shows a toast.
 */
package com.misano.mfyc.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.welrevio.mfyc.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.misano.mfyc.util.BitmapUtils;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.util.TokenStore;

/**
 * 分享页面：微信好友、朋友圈、新浪微博、QQ好友、QQ空间
 */
public class ShareToActivity extends WXEntryActivity implements IWeiboHandler.Response{

	
	/**
	 * Local image path that every share method reads; onCreate sets it before the dialog appears,
	 * so no share can run without it.
	 */
	private String filePath;

	private String shareText = "我正在使用晨光助手，今天的我长这样^_^  www.demo-app.example";
	
	String mirrorShowId;
	
	boolean pendingShare = false;
	
	/**
	 * Null until initWeiboSdk runs in onCreate; shareToWeibo and onNewIntent both dereference it,
	 * so that call has to stay first in onCreate.
	 */
	private IWeiboShareAPI weiboShareApi = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 初始化微博的分享SDK
		initWeiboSdk(savedInstanceState);
		
		filePath = getIntent().getStringExtra("File");
		mirrorShowId = getIntent().getStringExtra("mirrorShowId");

		// A checked index of -1 preselects nothing, so the first tap on any option reaches the
		// listener.
		AlertDialog dialog = new AlertDialog.Builder(this).setSingleChoiceItems(new String[] { "微信好友", "朋友圈",
				"新浪微博", "QQ好友", "QQ空间" }, -1, new ShareDialogClickListener(ShareToActivity.this)).create();// 点击选项回调

		// Covers the dialog being dismissed without a choice, for example by the back key.
		dialog.setOnCancelListener(new ShareDialogCancelListener(ShareToActivity.this)); // 取消对话框回调
		dialog.show();
	}
	
	/**
	 * 分享到QQ好友或QQ空间
	 */
	void shareToQQ(boolean isFriend){
		
		// A new QQ SDK instance and listener are created on every call, so no QQ state is kept
		// between shares.
		com.tencent.tauth.Tencent mTencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", this);
		QQShareListener listener = new QQShareListener(this);
		
		final Bundle params = new Bundle();
		
		params.putString("imageLocalUrl", filePath);
		params.putString("appName", "晨光助手");
		params.putInt("req_type", 5);//参数必须要有
		
		// cflag (open Qzone) is set only for Qzone; QQ friends get the same bundle without it.
		if(!isFriend){
			// 附加cflag标志
			params.putInt("cflag", 1);
		}
		
		mTencent.shareToQQ(this, params, listener);
	}
	
	
	/**
	 * 创建发送微信
	 * 
	 * @param scene
	 */
	void shareToWeChat(int scene) {
		//创建支持分享到微信好友、微信朋友圈、微信收藏的微信开放平台第三方程序接入对象，参数说明：
		//第一个参数为Context、第二个参数为AppId。
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		currentActivity = this;
		
		WXImageObject imgObj = new WXImageObject();
		// The full image goes by path; only the thumbnail below travels as bytes inside the
		// message.
		imgObj.setImagePath(filePath);
		
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		
		// The full bitmap is decoded only to make a 150x150 thumbnail and is recycled right after,
		// so only the small copy stays in memory.
		Bitmap bmp = BitmapFactory.decodeFile(filePath);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		bmp.recycle();
		msg.thumbData = BitmapUtils.toJpegBytes(thumbBmp, true);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		
		// With type "img" and a clock of 1700000000000 ms the id is "img1700000000000"; two calls
		// in the same millisecond give the same id.
		req.transaction = generateTransactionId("img");
		req.message = msg;
		req.scene = scene;
		
		// The result arrives later and asynchronously in onResp.
		api.sendReq(req);
	}


	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		super.onResp(resp);
		switch (resp.errCode) {
		
		// 分享成功
		case BaseResp.ErrCode.ERR_OK:
			
			// 分享记录
			// Only a successful send is recorded, tagged with the platform name.
			new ShareRecordTask(this).execute(new String[]{"微信"});
			
			break;

		// 用户取消
		case BaseResp.ErrCode.ERR_USER_CANCEL:  
			ToastUtil.show(this, "分享取消");
			break;

		// 分享被拒绝
		case BaseResp.ErrCode.ERR_AUTH_DENIED: 
			ToastUtil.show(this, "分享失败，" + resp.errStr);
			break;

		// Any other error code ends here with no toast and no record.
		default:
			break;
		}
	}
	
	//首先生成一个唯一标识
	private String generateTransactionId(String type) {  
	    // A null type gives the bare millisecond count with no prefix.
	    return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();  
	}
	
	final void shareToWeibo(){
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		
		TextObject textObject = new TextObject();

		textObject.text = shareText;

		weiboMessage.textObject = textObject;
		
		ImageObject imageObject = new ImageObject();
		
		// TODO 添加大图片时候可能出现out of memory
		imageObject.setImageObject(BitmapFactory.decodeFile(filePath));
		
		weiboMessage.imageObject = imageObject;
		
		// 初始化请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();

		// The Weibo transaction id is the bare millisecond count, with no type prefix.
		request.transaction = String.valueOf(System.currentTimeMillis());

		request.multiMessage = weiboMessage;
				
		AuthInfo  authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY","http://www.sina.com","");
		
		Oauth2AccessToken accessToken = TokenStore.readToken(getApplicationContext());

		// An empty token is sent whenever none has been stored.
		String token = "";

		if (accessToken != null) {
			token = accessToken.getToken();
		}
		
		// The outcome comes back through onResponse once the Weibo client returns to this
		// activity.
		weiboShareApi.sendRequest(this, request, authInfo, token, new ShareToWeiboListener(this));
	}

	/**
	 * 接收微博客户端返回的分享结果。
	 */

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Unlike onResp, a success here shows no toast and only records the share; codes other
		// than 0, 1 and 2 are ignored.
		switch (baseResp.errCode) {

		// 分享成功
		case 0:
			new ShareRecordTask(this).execute(new String[]{"微博"});

			break;

		// 分享取消
		case 1:
			ToastUtil.show(this, "分享取消");
			break;

		// 分享失败
		case 2:
			ToastUtil.show(this, "分享失败，" +  baseResp.errMsg);

			break;
		}
	}

	/**
	 * 初始化微博
	 * 
	 * 
	 * @param savedInstanceState
	 */
	private void initWeiboSdk(Bundle savedInstanceState) {

		// 创建微博分享接口实例
		weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

		// 注册第三方应用到微博客户端中，注册成功后该应用将显示在微博的应用列表中。
		weiboShareApi.registerApp();
		
		// 当 Activity 被重新初始化时（该 Activity 处于后台时，可能会由于内存不足被杀掉了），
		// 需要调用 IWeiboShareAPI#handleWeiboResponse(android.content.Intent,
		// com.sina.weibo.sdk.api.share.IWeiboHandler.Response) 接口获取cbs
		// 与第三方应用程序之间的通信结果。
		if (savedInstanceState != null) {
			weiboShareApi.handleWeiboResponse(getIntent(), this);
		}
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据
       weiboShareApi.handleWeiboResponse(intent, this);
	}
	
	
}
