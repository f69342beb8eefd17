/*
 * Redeems a coupon code for the signed-in user in the background and, on success, reloads the list
 * by running a new LoadCouponsTask.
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

class ReceiveCouponTask extends AsyncTask<String, Integer, BaseResponse> {

	private LoadingDialog progressDialog;

	final CouponListActivity activity;

	public ReceiveCouponTask(CouponListActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.dialog_theme, R.layout.loading_dialog);
		progressDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... code) {
		String url = "http://203.0.113.10:8080/mfyc/coupon/receiveQdCoupon.do";
		// The code must be passed as the first argument to execute. Calling execute with no
		// arguments throws an ArrayIndexOutOfBoundsException in the background.
		String data = RequestBuilder.verifyCode(activity.prefs.getTempNo(), code[0]);
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm(url, data));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		progressDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			ToastUtil.show(activity, "兑换成功");
			// The reload shows its own loading dialog right after this one is cancelled.
			new LoadCouponsTask(activity).execute(new String[0]);
		}
	}
}
