package com.misano.mfyc.mainui;

import android.view.View;

import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.util.ToastUtil;

class RedDotTask extends android.os.AsyncTask {

	final MENUActivity activity;

	RedDotTask(MENUActivity menuactivity) {
		super();
		activity = menuactivity;
	}

	protected BaseResponse requestRedDotState(String... args) {
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashion/getRedDotState.do",
				RequestBuilder.redDotState(activity.prefs.getTempNo())));
	}

	protected void onRedDotStateResult(BaseResponse baseresponse) {
		activity.checkingRedDot = false;
		if (baseresponse == null)
			ToastUtil.showNetworkError(activity);
		else if (!baseresponse.isSuccess())
			ToastUtil.show(activity, baseresponse.message);
		else if ("1".equals(baseresponse.result)) {
			activity.tipView.setVisibility(View.VISIBLE);
			WardrobeFragment.needRefresh = true;
			WardrobeFragment.scrollToFirstPageOnSuccess = true;
		} else
			activity.tipView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return requestRedDotState((java.lang.String[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		onRedDotStateResult((BaseResponse) obj);
	}

}
