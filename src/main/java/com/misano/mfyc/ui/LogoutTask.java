package com.misano.mfyc.ui;

import com.b.a.a.b_2;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class LogoutTask extends b_2<String, Integer, BaseResponse> {

	final SettingActivity activity;
	private LoadingDialog loadingDialog;

	public LogoutTask(SettingActivity activity) {
		this.activity = activity;
		this.loadingDialog = new LoadingDialog(activity,R.style.CustomDialogTheme, R.layout.loading_dialog_color);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse a(String... params) {
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/logout.do", RequestBuilder.userIdBodyK(activity.userConfig.getUserId()) ));
	}

	@Override
	protected void a(BaseResponse response) {
		loadingDialog.cancel();

		if (response == null) {
			ToastUtil.showRequestFailed(this.activity);
		} else if (!response.isSuccess()) {
			ToastUtil.show(this.activity, response.message);
		} else {
			activity.userConfig.setUserId((String)null);
			activity.finish();
		}
	}
}
