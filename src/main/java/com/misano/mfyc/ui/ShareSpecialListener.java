/*
 * Reports the outcome of a QQ share from ShareSpecialActivity with a toast for cancel, completion
 * and error; unlike QQShareListener it records nothing on the server.
 */
package com.misano.mfyc.ui;

import com.tencent.tauth.IUiListener;
import com.misano.mfyc.util.ToastUtil;

class ShareSpecialListener implements IUiListener {

	final ShareSpecialActivity activity;

	ShareSpecialListener(ShareSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ToastUtil.show(this.activity, "分享取消");
	}

	@Override
	public void onComplete(Object response) {
		ToastUtil.show(this.activity, "分享成功");
	}

	@Override
	public void onError(com.tencent.tauth.UiError e) {
		ToastUtil.show(this.activity, "分享错误");
	}
}
