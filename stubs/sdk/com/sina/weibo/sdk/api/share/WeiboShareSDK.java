// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share): makes the share API. No Weibo client
// is here: every share is answered "sent" (errCode 0), as the client does, by an intent back to
// the activity that shared (delivered to its onNewIntent / handleWeiboResponse).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

	private static final String EXTRA_ERR_CODE = "weibo_standin_err_code";

	/** The last share request, for tests to read. */
	public static SendMultiMessageToWeiboRequest lastRequest;

	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new Api();
	}

	private static class Api implements IWeiboShareAPI {

		@Override
		public boolean registerApp() {
			return true;
		}

		@Override
		public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
				String token, WeiboAuthListener listener) {
			lastRequest = request;
			Intent answer = new Intent(activity, activity.getClass());
			answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			answer.putExtra(EXTRA_ERR_CODE, 0);
			activity.startActivity(answer);
			return true;
		}

		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			BaseResponse response = new BaseResponse();
			response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
			handler.onResponse(response);
			return true;
		}
	}
}
