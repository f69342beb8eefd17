/*
 * Handles taps on the download dialog's buttons. A forced update shows a message and keeps the
 * dialog open. Otherwise the dialog closes, and only the cancel button also stops the download
 * loop.
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.util.ToastUtil;

class ApkDownloadCancelListener implements View.OnClickListener {

	final ApkDownloadTask task;
	
	ApkDownloadCancelListener(ApkDownloadTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		if(task.activity.versionInfo.selected) {
			ToastUtil.show(task.activity, "您当前版本过旧，必须升级后使用");
			return;
		}
		task.progressDialog.cancel();
		switch(v.getId()) {
		case R.id.btn_cancel:
			task.downloading = false;
			break;
		}
	}

}
