/*
 * Saves the token returned by Weibo authorization during a WeiboShareThread share, reaching the
 * application context through the thread's activity; WeiboShareThread reads this same store
 * through TokenStore before sending. Exceptions and cancellation are ignored.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.misano.mfyc.util.TokenStore;

class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {

	final WeiboShareThread shareThread;

	WeiboAuthListener(WeiboShareThread shareThread) {
		this.shareThread = shareThread;
	}

	@Override
	public void onWeiboException(WeiboException e) {

	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(values);
		TokenStore.saveToken(this.shareThread.activity.getApplicationContext(), newToken);
	}

	@Override
	public void onCancel() {

	}
}
