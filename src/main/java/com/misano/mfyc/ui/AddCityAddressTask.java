/*
 * Posts the activity's address field to the add-address call behind a loading dialog shown from
 * the constructor. On success it closes the screen; otherwise it toasts the server's message.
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

class AddCityAddressTask extends AsyncTask<String, Void, BaseResponse> {

	final AddressJustCityActivity activity;
	private LoadingDialog loadingDialog;
	
	public AddCityAddressTask(AddressJustCityActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialogTheme, R.layout.dialog_loading);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		// Reads activity.address on the background thread and ignores params, so the address must
		// be set before execute.
		return ResponseParser.parseBaseResponse(HttpUtil
				.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/addAddress.do", RequestBuilder
						.addAddress(activity.address)));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		loadingDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			// The screen closes only when the server accepted the address, so failures keep the
			// form open.
			activity.finish();
		}
	}

}
