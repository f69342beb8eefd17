/*
 * Stores the access token Weibo returns after authorizing a share from ShareToActivity, parsing it
 * from the result bundle and saving it through TokenStore under the application context;
 * exceptions and cancellation are ignored.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.misano.mfyc.util.TokenStore;

class ShareToWeiboListener implements WeiboAuthListener {

	final ShareToActivity activity;

	ShareToWeiboListener(ShareToActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {

	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(values);
		TokenStore.saveToken(this.activity.getApplicationContext(), newToken);
	}

	@Override
	public void onCancel() {

	}
}
