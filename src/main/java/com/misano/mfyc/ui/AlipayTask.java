/*
 * Builds an Alipay order from the product, day count, coupon and amount given to the constructor,
 * signs it, and passes it to the Alipay SDK on a background thread. The pay way is read from the
 * activity only when the task runs. The outcome is written into the activity's amount view and
 * shown as a toast. A success also sets MineFragment.needRefresh.
 */
package com.misano.mfyc.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import android.os.AsyncTask;
import com.misano.mfyc.mainui.MineFragment;
import com.misano.mfyc.util.OrderInfo;
import com.misano.mfyc.util.PayResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝支付任务类
 * 
 */
class AlipayTask extends AsyncTask<String, Void, String> {
	final ToPayActivity activity;
	String productName;
	String buyDays;
	String couponCode;
	String amount;

	public AlipayTask(ToPayActivity activity, String productName,
			String buyDays, String couponCode, String amount) {
		this.activity = activity;
		this.productName = productName;
		this.buyDays = buyDays;
		this.couponCode = couponCode;
		this.amount = amount;
	}

	@Override
	protected String doInBackground(String... arg0) {
		// 生成订单信息
		String orderParams = OrderInfo.buildOrderParams(couponCode,
				activity.payWay, buyDays, productName, amount);
		String sign = OrderInfo.sign(orderParams);
		if (sign == null) {
			// without the merchant's key nothing can be signed, so nothing is paid
			return null;
		}
		// If UTF-8 encoding fails, the exception is only printed and the unencoded signature is
		// used below.
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The final order string is the order parameters, then the quoted URL-encoded signature,
		// then the sign-type pair, all joined with '&'.
		String orderInfo = orderParams + "&sign=\"" + sign + "\"&"
				+ OrderInfo.getSignType();
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		return alipay.pay(orderInfo);
	}

	@Override
	protected void onPostExecute(String payResult) {
		// Only resultStatus is read from the parsed result. Any value other than 9000 or 8000
		// falls through to the failure branch.
		PayResult payResult2 = new PayResult(payResult);

		String resultStatus = payResult2.resultStatus;
		// 判断resultStatus 为“9000”则代表支付成功
		if (TextUtils.equals(resultStatus, "9000")) {
			activity.amountView.setText("支付成功！");
			MineFragment.needRefresh = true;
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		} else {
			// 判断resultStatus 为非“9000”则代表可能支付失败
			// “8000”代表支付结果确认中
			if (TextUtils.equals(resultStatus, "8000")) {
				activity.amountView.setText("支付结果确认中");
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

			} else {
				// 其他值判断为支付失败
				activity.amountView.setText("支付失败");
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
