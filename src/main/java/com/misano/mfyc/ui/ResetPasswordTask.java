/*
 * Resets the password for the phone number stored on UpdatePasswordActivity, sending the two
 * execute arguments with it. The constructor shows a loading dialog, and onPostExecute always
 * closes it. A failure ends with a toast. On success the returned result is stored as the new temp
 * number, then the task sets RESULT_OK and finishes the activity.
 */
package com.misano.mfyc.ui;

import android.app.Activity;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * 重置密码任务
 * 
 */
class ResetPasswordTask extends AsyncTask<String, Void, BaseResponse> {
	private LoadingDialog loadingDialog;
	final UpdatePasswordActivity activity;

	public ResetPasswordTask(UpdatePasswordActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.DialogTheme,
				R.layout.process_dialog);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		String response = HttpUtil.httpPostForm("http://203.0.113.10:8080/app/userCenter/fogetPwd.do",
				RequestBuilder.resetPassword(activity.phone, params[0], params[1]));
		return ResponseParser.parseBaseResponse(response);
	}

	@Override
	protected void onPostExecute(BaseResponse response) {
		loadingDialog.cancel();
		if (response == null) {
			ToastUtil.showNetworkError(activity);
			return;
		}
		if (!response.isSuccess()) {
			ToastUtil.show(activity, response.message);
			return;
		}
		// The result is saved before finish, so later code that calls getTempNo gets the value
		// returned by this reset.
		activity.prefs.setTempNo(response.result);
		ToastUtil.show(activity, "重置密码成功!");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
