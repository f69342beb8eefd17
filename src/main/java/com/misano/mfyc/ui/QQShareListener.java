package com.misano.mfyc.ui;

import com.tencent.tauth.b_2;
import com.tencent.tauth.d;
import com.misano.mfyc.util.ToastUtil;

class QQShareListener implements b_2 {

	final ShareToActivity activity;

	QQShareListener(ShareToActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b() {
		ToastUtil.show(this.activity, "分享取消");
	}

	@Override
	public void a(Object response) {
		new ShareRecordTask(this.activity).c("QQ");
	}

	@Override
	public void a(d e) {
		ToastUtil.show(this.activity, "分享错误");
	}
}
