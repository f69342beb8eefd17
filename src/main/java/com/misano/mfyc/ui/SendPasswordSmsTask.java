/*
 * Asks the server to send an SMS verification code to the number passed to execute. On success it
 * starts the password screen's countdown on the send button and keeps the returned result in
 * activity.captcha.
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

/**
 * 发送密码短信任务
 * 
 */
class SendPasswordSmsTask extends AsyncTask<String, Void, BaseResponse> {
	private LoadingDialog loadingDialog;
	final UpdatePasswordActivity activity;

	public SendPasswordSmsTask(UpdatePasswordActivity activity) {
		this.activity = activity;
		// The send button stays unclickable while the request is in flight, which prevents a
		// second request from the same button.
		activity.sendCaptchaButton.setClickable(false);
		loadingDialog = new LoadingDialog(activity, R.style.DialogTheme,
				R.layout.process_dialog);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		String response = HttpUtil.httpPostForm("http://203.0.113.10:8080/app/userCenter/sendSms.do",
				RequestBuilder.sendVerifyCode(params[0]));
		return ResponseParser.parseBaseResponse(response);
	}

	@Override
	protected void onPostExecute(BaseResponse response) {
		loadingDialog.cancel();
		// The button is re-enabled before the error checks, so after a network or server failure
		// the user can retry at once.
		activity.sendCaptchaButton.setClickable(true);
		if (response == null) {
			ToastUtil.showNetworkError(activity);
			return;
		}
		if (!response.isSuccess()) {
			ToastUtil.show(activity, response.message);
			return;
		}
		UpdatePasswordActivity.startCountdown(activity,
				activity.sendCaptchaButton);
		activity.captcha = response.result;
		ToastUtil.show(activity, "发送成功，请查收短信！");
	}
}
