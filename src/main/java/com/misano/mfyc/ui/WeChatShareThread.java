/*
 * Shares ShareSpecialActivity's page to WeChat on a separate thread, which keeps the thumbnail
 * download off the UI thread. It creates and registers a WeChat API object and stores it, along
 * with the activity, in static fields of ShareSpecialActivity. It then builds a webpage message
 * from the activity's URL, title and content, adds a thumbnail when the image loads, and sends the
 * request to the given scene.
 */
package com.misano.mfyc.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.util.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class WeChatShareThread extends Thread {

	private final int scene;
	final ShareSpecialActivity activity;

	WeChatShareThread(ShareSpecialActivity activity, int scene) {
		this.activity = activity;
		this.scene = scene;
	}

	@Override
	public void run() {

		ShareSpecialActivity.wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID", false);
		ShareSpecialActivity.wxApi.registerApp("YOUR_WECHAT_APP_ID");

		ShareSpecialActivity.currentActivity = this.activity;

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = this.activity.shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = this.activity.shareTitle;
		msg.description = this.activity.shareContent;

		try {
			// 获取bitmap
			InputStream stream = new URL(this.activity.shareImageUrl).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
			// Data that is no image shares the page without a thumbnail.
			if (bitmap != null) {
				// The image is scaled to 150 by 150 and the full bitmap is recycled right after,
				// since only the thumbnail's JPEG bytes are sent.
				Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

				bitmap.recycle();
				msg.thumbData = BitmapUtils.toJpegBytes(thumbBitmap, true);
			}
		} catch (IOException e) {
			// An IOException is only logged, and the page is still sent without a thumbnail.
			Logger.logMessage("微信调起异常:图片加载失败");
			e.printStackTrace();
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = this.activity.appendTimestamp("webpage");
		req.message = msg;
		req.scene = scene;
		boolean success = ShareSpecialActivity.wxApi.sendReq(req);
		Logger.logMessage("微信调起结果：" + success);
	}
}
