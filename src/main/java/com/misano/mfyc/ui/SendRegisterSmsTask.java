/*
 * Requests a verification SMS for params[0] while the send button is blocked and a dialog is
 * shown. Success starts the countdown and keeps the returned code on the activity.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class SendRegisterSmsTask extends android.os.AsyncTask<String, Void, BaseResponse> 

{
	final RegistActivity activity;
	private LoadingDialog progressDialog;
	
	public SendRegisterSmsTask(RegistActivity activity) {
		this.activity = activity;
		// Blocks a second tap while this request is in flight.
		activity.sendCodeButton.setClickable(false);
		progressDialog = new LoadingDialog(activity, R.style.CustomDialog, R.layout.dialog_progressbar);
		progressDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		return ResponseParser.parseBaseResponse(
				HttpUtil.httpPostForm("http://203.0.113.71:8080/mfyc/userCenter/sendSms.do", RequestBuilder.sendVerifyCode(params[0])));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		progressDialog.cancel();
		// Re-enabled on every outcome, before the countdown starts.
		activity.sendCodeButton.setClickable(true);
		if(result == null) {
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			activity.startCountdown(activity.sendCodeButton);
			// The reply's result field is kept as activity.verifyCode.
			activity.verifyCode = result.result;
			ToastUtil.show(activity, "发送成功，请查收短信！");
		}
	}
	
}
