/*
 * Marks the address currently selected in AddressListActivity's adapter as the user's default by
 * posting it to the server on a background thread, while a loading dialog covers the screen. The
 * constructor opens the dialog, so the task must be created on the UI thread. onPostExecute always
 * closes the dialog, then shows a toast for a network failure, a server message, or success.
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
 * 设置默认地址任务
 * 
 */
class AddressDefaultTask extends AsyncTask<String, Void, BaseResponse> {
	private LoadingDialog loadingDialog;
	final AddressListActivity activity;

	public AddressDefaultTask(AddressListActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.DialogTheme,
				R.layout.process_dialog);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... ids) {
		// The selected address id and the stored temp number are read when this runs on the worker
		// thread, not when execute is called. The ids passed to execute are not used.
		String response = HttpUtil.httpPostForm("http://203.0.113.10:8080/app/userCenter/updateDefaultAddress.do",
				RequestBuilder.deleteAddress(activity.addressAdapter
						.getSelected().id, activity.prefs.getTempNo()));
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
		ToastUtil.show(activity, "修改默认地址成功");
	}
}
