package com.misano.mfyc.ui;

import android.os.Bundle;

import com.sina.weibo.sdk.b.b_2;
import com.sina.weibo.sdk.b.c_2;
import com.misano.mfyc.util.TokenStore;

class ShareToWeiboListener implements c_2 {

	final ShareToActivity activity;

	ShareToWeiboListener(ShareToActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.sina.weibo.sdk.d.c_2 e) {

	}

	@Override
	public void a(Bundle values) {
		b_2 newToken = b_2.a(values);
		TokenStore.saveToken(this.activity.getApplicationContext(), newToken);
	}

	@Override
	public void a() {

	}
}
