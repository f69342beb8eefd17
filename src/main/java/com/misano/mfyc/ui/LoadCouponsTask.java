/*
 * Fetches the signed-in user's coupons in the background behind a loading dialog and hands the
 * parsed list to the CouponListActivity's adapter.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.CouponListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class LoadCouponsTask extends AsyncTask<String, Integer, CouponListResult> {

	private LoadingDialog progressDialog;
	
	final CouponListActivity activity;
	
	public LoadCouponsTask(CouponListActivity activity) {
		this.activity = activity;
		// The dialog is shown on construction and only cancelled in onPostExecute, so the task
		// must be executed once it has been created.
		progressDialog = new LoadingDialog(activity, R.style.dialog_theme, R.layout.loading_dialog);
		progressDialog.show();
	}
	
	@Override
	protected CouponListResult doInBackground(String... code) {
		String url = "http://203.0.113.10:8080/mfyc/coupon/myCoupons.do";
		// The varargs passed to execute are ignored; only the stored temp number is sent.
		String data = RequestBuilder.myCoupons(activity.prefs.getTempNo());
		return ResponseParser.parseCouponList(HttpUtil.httpPostForm(url, data));
	}
	
	@Override
	protected void onPostExecute(CouponListResult result) {
		progressDialog.cancel();
		if(result == null){
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()){
			ToastUtil.show(activity, result.message);
		} else {
			// On failure the adapter keeps its previous data.
			activity.adapter.setData(result.coupons);
		}
	}
}
