/*
 * Logs the user out on the server and, only when the server reports success, clears the stored
 * temp number and closes the settings screen. A loading dialog is shown from construction until
 * onPostExecute. A null parse result gives a network-error toast, and a failed result shows the
 * server's message and leaves the temp number in place.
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

class LogoutTask extends AsyncTask<String, Integer, BaseResponse> {

	final SettingActivity activity;
	private LoadingDialog loadingDialog;

	public LogoutTask(SettingActivity activity) {
		this.activity = activity;
		this.loadingDialog = new LoadingDialog(activity,R.style.CustomDialogTheme, R.layout.loading_dialog_color);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/logout.do", RequestBuilder.logout(activity.prefs.getTempNo()) ));
	}

	@Override
	protected void onPostExecute(BaseResponse response) {
		loadingDialog.cancel();

		if (response == null) {
			ToastUtil.showNetworkError(this.activity);
		} else if (!response.isSuccess()) {
			ToastUtil.show(this.activity, response.message);
		} else {
			// Cleared before finish, so anything that reads the prefs after this screen closes
			// gets the cleared value.
			activity.prefs.setTempNo(null);
			activity.finish();
		}
	}
}
