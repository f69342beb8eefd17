/*
 * Confirms a purchase order on the server and then hands off to a payment task. The request
 * carries the menu id, temp number, payWay, buyDays, price and the coupon's id. onPostExecute
 * closes the loading dialog and passes the reply's id, name, sort and icon to WeixinPayTask when
 * payWay is "tenpay", or to AlipayTask for any other value.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.CategoryInfo;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class ToPayConfirmTask extends AsyncTask<String, Integer, CategoryInfo> {

	final ToPayActivity activity;
	private LoadingDialog loadingDialog;

	public ToPayConfirmTask(ToPayActivity activity) {
		this.activity = activity;
		this.loadingDialog = new LoadingDialog(activity,R.style.CustomDialogTheme, R.layout.loading_dialog_color);
		loadingDialog.show();
	}

	@Override
	protected CategoryInfo doInBackground(String... params) {
		// Without a coupon, an empty string is sent as the coupon id.
		return ResponseParser
				.parseOrderPayInfo(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/confirmPayV2.do",
						RequestBuilder.buyMenuOrder(activity.menu.id, activity.prefs.getTempNo(), activity.payWay,
								activity.buyDays, activity.price, activity.coupon == null ? "" : activity.coupon.couponId) ));

	}

	@Override
	protected void onPostExecute(CategoryInfo payInfo) {
		loadingDialog.cancel();
		// No payment task starts on a null or failed reply.
		if (payInfo == null) {
			ToastUtil.showNetworkError(this.activity);
		} else if (!payInfo.isSuccess()) {
			ToastUtil.show(this.activity, payInfo.message);
		} else if ("tenpay".equals(activity.payWay)) {
			new WeixinPayTask(this.activity, payInfo.id, payInfo.name, payInfo.sort, payInfo.icon).execute();
		} else {
			new AlipayTask(this.activity, payInfo.id, payInfo.name, payInfo.sort, payInfo.icon).execute();
		}
	}
}
