package com.misano.mfyc.ui;

import android.os.Bundle;

import com.sina.weibo.sdk.b.b_2;
import com.sina.weibo.sdk.b.c_2;
import com.misano.mfyc.util.TokenStore;

class WeiboAuthListener implements c_2 {

	final WeiboShareThread activity;

	WeiboAuthListener(WeiboShareThread activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.sina.weibo.sdk.d.c_2 c) {

	}

	@Override
	public void a(Bundle values) {
		b_2 newToken = b_2.a(values);
		TokenStore.saveToken(this.activity.activity.getApplicationContext(), newToken);
	}

	@Override
	public void a() {

	}
}
