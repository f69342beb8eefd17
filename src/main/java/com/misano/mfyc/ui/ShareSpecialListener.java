package com.misano.mfyc.ui;

import com.tencent.tauth.b_2;
import com.misano.mfyc.util.ToastUtil;

class ShareSpecialListener implements b_2 {

	final ShareSpecialActivity activity;

	ShareSpecialListener(ShareSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b() {
		ToastUtil.show(this.activity, "分享取消");
	}

	@Override
	public void a(Object response) {
		ToastUtil.show(this.activity, "分享成功");
	}

	@Override
	public void a(com.tencent.tauth.d e) {
		ToastUtil.show(this.activity, "分享错误");
	}
}
