package com.misano.mfyc.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.a.d;
import com.sina.weibo.sdk.a.h;
import com.sina.weibo.sdk.a.n;
import com.sina.weibo.sdk.a.q;
import com.sina.weibo.sdk.a.a.j;
import com.sina.weibo.sdk.b.a_2;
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

		q weiboMessage = new q();

		// 文字
		h textObject = new h();
		textObject.g = this.activity.shareContent;
		weiboMessage.a = textObject;

		// 图片
		Bitmap thumbBitmap = null;
		try {
			InputStream stream = new URL(this.activity.shareImageUrl).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
			thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

		} catch (Exception e) {
			Logger.logMessage("微博调起结果：图片加载异常");
			e.printStackTrace();

			// 使用默认图片
			thumbBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.ic_launcher);
		}
		d imageObject = new d();
		imageObject.b(thumbBitmap);
		weiboMessage.b = imageObject;

		// 网页分享
		n webObject = new n();
		webObject.c = com.sina.weibo.sdk.e.q.a();
		webObject.d = this.activity.shareTitle;
		webObject.e = this.activity.shareTitle;
		if (thumbBitmap != null)
			webObject.a(thumbBitmap);
		webObject.a = this.activity.shareUrl;
		webObject.g = this.activity.shareTitle;
		weiboMessage.c = webObject;

		j request = new j();
		request.a = String.valueOf(System.currentTimeMillis());
		request.c = weiboMessage;

		a_2 authInfo = new a_2(this.activity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"");
		Oauth2AccessToken accessToken = TokenStore.readToken(this.activity.getApplicationContext());
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}

		boolean success = this.activity.weiboShareHandler.sendRequest(this.activity, request, authInfo, token,
				new WeiboAuthListener(this));
		Logger.logMessage("微博调起结果：" + success);
	}
}
