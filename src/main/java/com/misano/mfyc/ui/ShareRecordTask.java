/*
 * Saves a completed share on the server. The caller passes the platform label as the first execute
 * argument (QQShareListener passes "QQ"), and it is sent with the user's temp number and the
 * activity's mirrorShowId. On success a confirmation toast is shown and the share screen finishes;
 * on a null result or a server failure the screen stays open with a toast.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class ShareRecordTask extends AsyncTask<String, Integer, BaseResponse> {

	final ShareToActivity activity;
	private LoadingDialog loadingDialog;

	public ShareRecordTask(ShareToActivity activity) {
		this.activity = activity;
		this.loadingDialog = new LoadingDialog(activity,R.style.CustomDialogTheme, R.layout.loading_dialog_color);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/addShareRecord.do",
				RequestBuilder.shareRequest(activity.prefs.getTempNo(), params[0], params[0], activity.mirrorShowId) ));
	}

	@Override
	protected void onPostExecute(BaseResponse response) {
		// An exception from closing the dialog is only printed, so the result is still handled.
		try {
			loadingDialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (response == null) {
			ToastUtil.showNetworkError(this.activity);
		} else if (!response.isSuccess()) {
			ToastUtil.show(this.activity, response.message);
		} else {
			ToastUtil.show(this.activity, "分享成功，记录已保存");
			activity.finish();
		}
	}
}
