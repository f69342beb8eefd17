/*
 * Registers an account for the activity's phone number using the two strings passed to execute. On
 * success it saves the returned value through prefs.setTempNo, reports RESULT_OK to the caller and
 * closes the activity.
 */
package com.misano.mfyc.ui;

import android.app.Activity;

import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class RegisterTask extends android.os.AsyncTask<String, Void, BaseResponse> {
	final RegistActivity activity;
	private LoadingDialog progressDialog;
	
	public RegisterTask(RegistActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.CustomDialog, R.layout.dialog_progressbar);
		progressDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		// Both params[0] and params[1] must be supplied to execute, or the array access throws.
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.71:8080/mfyc/userCenter/register.do", 
				RequestBuilder.register(activity.phone, params[0], params[1])));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		progressDialog.cancel();
		if(result == null) {
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			// LoadAddressTask later reads this value back as the user id.
			activity.prefs.setTempNo(result.result);
			ToastUtil.show(activity, "注册成功!");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
	
}
