/*
 * Gets WeChat Pay prepay data from the server for the given order, user, pay type and coupon. If
 * the data is usable, it builds and signs a PayReq and hands it to the WeChat client, all on the
 * background thread. The constructor shows a loading dialog, and onPostExecute closes it.
 * onPostExecute runs the same checks to choose a toast, or finishes the activity once the request
 * has gone out.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.misano.mfyc.R;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.GoodsInfo;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.RequestUtils;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 微信支付任务类
 * 
 */
class WeixinPayTask extends AsyncTask<String, Void, GoodsInfo> {
	final ToPayActivity activity;
	private LoadingDialog loadingDialog;
	private String orderId;
	private String userId;
	private String payType;
	private String couponCode;

	public WeixinPayTask(ToPayActivity activity, String orderId, String userId, String payType, String couponCode) {
		this.activity = activity;
		this.orderId = orderId;
		this.userId = userId;
		this.payType = payType;
		this.couponCode = couponCode;
		loadingDialog = new LoadingDialog(activity, R.style.DialogTheme,
				R.layout.process_dialog);
		loadingDialog.show();
	}

	@Override
	protected GoodsInfo doInBackground(String... urls) {
		GoodsInfo goodsInfo = ResponseParser.parseWxPayInfo(HttpUtil
				.httpPostForm("http://203.0.113.10:8080/app/pay/weixinPayRequest.do", RequestBuilder.payOrder(orderId,
						userId, payType, couponCode)));
		// The WeChat client is only called when the server call succeeded and both sales and
		// status equal SUCCESS.
		if (goodsInfo != null && goodsInfo.isSuccess() && "SUCCESS".equals(goodsInfo.sales)
				&& "SUCCESS".equals(goodsInfo.status)) {
			IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
			wxapi.registerApp("YOUR_WX_APP_ID");
			IWXAPI msgApi =WXAPIFactory.createWXAPI(activity, null);
			PayReq payReq = new PayReq();
			// The request fields come from the response's fields as they are: name becomes appId,
			// image becomes partnerId, and price becomes prepayId.
			payReq.appId = goodsInfo.name;
			payReq.partnerId = goodsInfo.image;
			payReq.prepayId = goodsInfo.price;
			payReq.packageValue = "Sign=WXPay";
			// The nonce and the timestamp in whole seconds are created on the device for each
			// payment attempt.
			payReq.nonceStr = RequestUtils.randomNonce();
			payReq.timeStamp = String.valueOf(RequestUtils.currentTimeSeconds());
			// The six parameters are listed in ascending key order. They are signed together with
			// goodsInfo.id by RequestUtils.buildSignedParams, and the result becomes payReq.sign.
			List<NameValuePair> signParamList = new LinkedList<NameValuePair>();
			signParamList.add(new BasicNameValuePair("appid", payReq.appId));
			signParamList.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
			signParamList.add(new BasicNameValuePair("package", payReq.packageValue));
			signParamList.add(new BasicNameValuePair("partnerid", payReq.partnerId));
			signParamList.add(new BasicNameValuePair("prepayid", payReq.prepayId));
			signParamList.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
			payReq.sign = RequestUtils.buildSignedParams(signParamList, goodsInfo.id);
			// The boolean from sendReq is only logged; onPostExecute does not see it.
			Logger.logMessage("微信支付调起结果："+msgApi.sendReq(payReq));
		}
		return goodsInfo;
	}

	@Override
	protected void onPostExecute(GoodsInfo goodsInfo) {
		loadingDialog.cancel();
		if (goodsInfo == null) {
			ToastUtil.showNetworkError(activity);
			return;
		}
		if (!goodsInfo.isSuccess()) {
			ToastUtil.show(activity, goodsInfo.message);
			return;
		}
		if (!("SUCCESS".equals(goodsInfo.sales) && "SUCCESS".equals(goodsInfo.status))) {
			ToastUtil.show(activity, "获取订单失败：" + goodsInfo.remark);
			return;
		}
		// The task finishes the activity once the request has been handed to WeChat and does not
		// wait for the payment outcome.
		activity.finish();
	}
}
