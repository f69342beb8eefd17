package com.misano.mfyc.ui;

import com.b.a.a.b_2;
import com.misano.mfyc.R;
import com.misano.mfyc.model.CategoryInfo;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class ToPayConfirmTask extends b_2<String, Integer, CategoryInfo> {

	final ToPayActivity activity;
	private LoadingDialog loadingDialog;

	public ToPayConfirmTask(ToPayActivity activity) {
		this.activity = activity;
		this.loadingDialog = new LoadingDialog(activity,R.style.CustomDialogTheme, R.layout.loading_dialog_color);
		loadingDialog.show();
	}

	@Override
	protected CategoryInfo a(String... params) {
		return ResponseParser
				.parseOrderPayInfo(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/confirmPayV2.do",
						RequestBuilder.buyMenuOrder(activity.menu.id, activity.userConfig.getUserId(), activity.payWay,
								activity.buyDays, activity.price, activity.coupon == null ? "" : activity.coupon.code) ));

	}

	@Override
	protected void a(CategoryInfo payInfo) {
		loadingDialog.cancel();
		if (payInfo == null) {
			ToastUtil.showRequestFailed(this.activity);
		} else if (!payInfo.isSuccess()) {
			ToastUtil.show(this.activity, payInfo.message);
		} else if ("tenpay".equals(activity.payWay)) {
			new WeixinPayTask(this.activity, payInfo.id, payInfo.name, payInfo.sort, payInfo.icon).c();
		} else {
			new AlipayTask(this.activity, payInfo.id, payInfo.name, payInfo.sort, payInfo.icon).c();
		}
	}
}
