// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share): the app's handle on the Weibo client.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {

	boolean registerApp();

	/** Sends a share; the answer comes back as an intent to the sending activity. */
	boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo, String token,
			WeiboAuthListener listener);

	/** Hands the answer carried by the intent, if any, to the handler. */
	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
