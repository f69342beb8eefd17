/*
 * Background check of the red-dot state for the current TempNo. On the main thread it shows or
 * hides the MENUActivity's tip view. When a dot is present, it also flags WardrobeFragment to
 * reload and scroll to its first page.
 */
package com.misano.mfyc.mainui;

import android.view.View;

import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.util.ToastUtil;

class RedDotTask extends android.os.AsyncTask {

	final MENUActivity activity;

	RedDotTask(MENUActivity menuActivity) {
		super();
		activity = menuActivity;
	}

	protected BaseResponse requestRedDotState(String... args) {
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashion/getRedDotState.do",
				RequestBuilder.redDotState(activity.prefs.getTempNo())));
	}

	protected void onRedDotStateResult(BaseResponse response) {
		// Cleared before any branch so the flag is reset on every outcome, including a null
		// response.
		activity.checkingRedDot = false;
		if (response == null)
			ToastUtil.showNetworkError(activity);
		else if (!response.isSuccess())
			ToastUtil.show(activity, response.message);
		else if ("1".equals(response.result)) {
			// Reached only when result is exactly "1"; any other successful value, null included,
			// hides the tip below.
			activity.tipView.setVisibility(View.VISIBLE);
			WardrobeFragment.needRefresh = true;
			WardrobeFragment.scrollToFirstPageOnSuccess = true;
		} else
			activity.tipView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestRedDotState((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onRedDotStateResult((BaseResponse) result);
	}

}
