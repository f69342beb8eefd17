/*
 * Reacts to the result of a QQ share: completion starts a ShareRecordTask tagged "QQ" to save the
 * share on the server, while cancel and error only show a toast.
 */
package com.misano.mfyc.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.misano.mfyc.util.ToastUtil;

class QQShareListener implements IUiListener {

	final ShareToActivity activity;

	QQShareListener(ShareToActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ToastUtil.show(this.activity, "分享取消");
	}

	@Override
	public void onComplete(Object response) {
		new ShareRecordTask(this.activity).execute("QQ");
	}

	@Override
	public void onError(UiError e) {
		ToastUtil.show(this.activity, "分享错误");
	}
}
