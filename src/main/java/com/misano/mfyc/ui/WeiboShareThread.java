/*
 * Builds and sends a Weibo share of ShareSpecialActivity's page on a separate thread. The message
 * combines the share content as text, a 150 by 150 image, and a webpage object titled with
 * shareTitle that links to shareUrl. It is sent through the activity's weiboShareHandler with any
 * token read from TokenStore and a WeiboAuthListener that saves a new token if authorization
 * completes.
 */
package com.misano.mfyc.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.misano.mfyc.R;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.util.TokenStore;

import java.io.InputStream;
import java.net.URL;

class WeiboShareThread extends Thread {

	final ShareSpecialActivity activity;

	WeiboShareThread(ShareSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		// 文字
		TextObject textObject = new TextObject();
		textObject.text = this.activity.shareContent;
		weiboMessage.textObject = textObject;

		// 图片
		Bitmap thumbBitmap = null;
		try {
			InputStream stream = new URL(this.activity.shareImageUrl).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
			// A null decode makes createScaledBitmap throw, so a failure to open, decode or scale
			// the image all land in the catch.
			thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

		} catch (Exception e) {
			// On failure the launcher icon is used instead, so the message still carries an image.
			Logger.logMessage("微博调起结果：图片加载异常");
			e.printStackTrace();

			// 使用默认图片
			thumbBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.ic_launcher);
		}
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(thumbBitmap);
		weiboMessage.imageObject = imageObject;

		// 网页分享
		WebpageObject webObject = new WebpageObject();
		webObject.identify = com.sina.weibo.sdk.utils.Utility.generateGUID();
		webObject.title = this.activity.shareTitle;
		// The description repeats shareTitle; shareContent appears only in the text object.
		webObject.description = this.activity.shareTitle;
		if (thumbBitmap != null)
			webObject.setThumbImage(thumbBitmap);
		webObject.actionUrl = this.activity.shareUrl;
		webObject.defaultText = this.activity.shareTitle;
		weiboMessage.mediaObject = webObject;

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		AuthInfo authInfo = new AuthInfo(this.activity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"");
		Oauth2AccessToken accessToken = TokenStore.readToken(this.activity.getApplicationContext());
		// With no stored token, an empty string is passed rather than null.
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}

		boolean success = this.activity.weiboShareHandler.sendRequest(this.activity, request, authInfo, token,
				new WeiboAuthListener(this));
		Logger.logMessage("微博调起结果：" + success);
	}
}
